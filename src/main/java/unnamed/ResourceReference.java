/*
 * Soft reference carrying a key that stays readable after its referent is cleared and queued.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public final class ResourceReference extends SoftReference {
  public final Object key;

  public ResourceReference(Object key, Object referent, ReferenceQueue queue) {
    super(referent, queue);
    this.key = key;
  }
}
