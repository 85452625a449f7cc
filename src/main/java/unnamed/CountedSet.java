/*
 * Abstract mutable set that answers size() from the abstract count(), so subclasses supply count
 * and an iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet extends AbstractSet implements Set, kotlin.jvm.internal.markers.KMutableSet {
  public CountedSet() {}

  @Override
  public final int size() {
    return count();
  }

  public abstract int count();

  public CountedSet(int i) {}
}
