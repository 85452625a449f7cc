/*
 * Holds a HolderState delegate; the constructor's flags argument is not stored.
 */
package unnamed;

public final class ItemHolder2 {
   public final HolderState delegate;

   public ItemHolder2(HolderState delegate, int flags) {
      this.delegate = delegate;
   }
}
