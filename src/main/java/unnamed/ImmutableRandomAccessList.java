/*
 * Marks random-access proto lists, built with the superclass flag false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends MutableListBase implements RandomAccess, ProtoList {
   protected ImmutableRandomAccessList() {
      super(false);
   }
}
