/*
 * Iterator over String keys. The one-argument constructor sets mode 1 and walks the key set of a
 * PriceValue's extras map. Both modes read from keyIterator in the same way, and neither supports
 * removal.
 */
package unnamed;

import java.util.Iterator;

public  final class KeyIterator implements Iterator {
   public final int mode;
   public Iterator keyIterator;

   public KeyIterator(PriceValue value) {
      this.mode = 1;
      this.keyIterator = value.extras.keySet().iterator();
   }

   /**
    * Mode 0 leaves keyIterator unset; this constructor assigns no value to it.
    */
   public KeyIterator() {
      this.mode = 0;
   }

   public final boolean hasNext() {
      switch (this.mode) {
         case 0:
            return this.keyIterator.hasNext();
         default:
            return this.keyIterator.hasNext();
      }
   }

   /**
    * Each key is cast to String, so a key of another type throws ClassCastException.
    */
   public final Object next() {
      switch (this.mode) {
         case 0:
            return (String) this.keyIterator.next();
         default:
            return (String) this.keyIterator.next();
      }
   }

   /**
    * Removal is refused in both modes; only the exception message differs.
    */
   public final void remove() {
      switch (this.mode) {
         case 0:
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException("Remove not supported");
      }
   }
}
