/*
 * Serves several roles through the same four fields, with each method casting collection to the
 * type it needs. getShortAt reads it as a ByteBuffer, the iteration methods as a BaseMap, and
 * setTagCompat as a Class. index, lastIndex and expectedModCount likewise take a different meaning
 * in each method. Callers must fill the fields to match the methods they use, since a mismatch
 * fails a cast. Subclasses supply how a value is read, written and compared.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class TagKeyedIterator {
   public int index;
   public int lastIndex;
   public int expectedModCount;
   public Object collection;

   public TagKeyedIterator() {
      // The first instance built this way creates the shared LazyRegistry, and later ones reuse
      // it.
      if (LazyRegistry.instance == null) {
         LazyRegistry.instance = new LazyRegistry(27);
      }
   }

   public int getShortAt(int offset) {
      int result;
      // Offsets are relative to lastIndex and bounded above by expectedModCount, and any offset at
      // or past the bound reads as 0. For example, lastIndex 4 and a bound of 6 make offset 2 read
      // the short at 6.
      if (offset < this.expectedModCount) {
         result = ((ByteBuffer)this.collection).getShort(this.lastIndex + offset);
      } else {
         result = 0;
      }

      return result;
   }

   public void checkForComodification() {
      if (((BaseMap)this.collection).modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      }
   }

   public void skipEmpty() {
      // Slots with negative values are skipped, leaving index at the next slot that is not
      // negative, or at length.
      while(this.index < ((BaseMap)this.collection).length && ((BaseMap)this.collection).slots[this.index] < 0) {
         ++this.index;
      }

   }

   public void setTagCompat(View view, Object tag) {
      // From SDK level lastIndex up, the subclass writes the value directly; below it, the value
      // is stored as a view tag keyed by index.
      if (Build.VERSION.SDK_INT >= this.lastIndex) {
         this.writeValue(view, tag);
      } else {
         Object current;
         if (Build.VERSION.SDK_INT >= this.lastIndex) {
            current = this.readValue(view);
         } else {
            // A tag that is not an instance of the Class in collection counts as no value.
            Object stored = view.getTag(this.index);
            current = stored;
            if (!((Class)this.collection).isInstance(stored)) {
               current = null;
            }
         }

         // The view changes only when the subclass reports that the new value differs from the
         // current one.
         if (this.shouldUpdate(current, tag)) {
            // The view gets an AccessibilityDelegateCompat before the tag is set. It reuses the
            // one inside a bridge, wraps any other delegate, or makes a new one.
            View.AccessibilityDelegate delegate = AnimationCompat.getAccessibilityDelegate(view);
            AccessibilityDelegateCompat holder = null;
            if (delegate != null) {
               if (delegate instanceof AccessibilityDelegateBridge) {
                  holder = ((AccessibilityDelegateBridge)delegate).compat;
               } else {
                  holder = new AccessibilityDelegateCompat(delegate);
               }
            }

            if (holder == null) {
               holder = new AccessibilityDelegateCompat();
            }

            AnimationCompat.setAccessibilityDelegate(view, holder);
            view.setTag(this.index, tag);
            // expectedModCount is passed here as the content-change argument.
            AnimationCompat.notifyContentChanged(view, this.expectedModCount);
         }
      }

   }

   public abstract Object readValue(View view);

   public abstract void writeValue(View view, Object value);

   public abstract boolean shouldUpdate(Object oldValue, Object newValue);

   public boolean hasNext() {
      // Slots with negative values still count here unless skipEmpty has already moved past them.
      if (this.index < ((BaseMap)this.collection).length) {
         return true;
      }

      return false;
   }

   public void remove() {
      BaseMap map = (BaseMap)this.collection;
      checkForComodification();
      // lastIndex -1 means no current element, so remove must follow a next.
      if (this.lastIndex != -1) {
         map.checkMutable();
         map.removeEntryAt(this.lastIndex);
         // Clearing lastIndex makes a second remove without next fail, and resyncing modCount
         // keeps this removal from tripping the comodification check.
         this.lastIndex = -1;
         this.expectedModCount = map.modCount;
      } else {
         ErrorReporter.fail("Call next() before removing element from the iterator.");
      }
   }

   /**
    * This constructor skips the LazyRegistry setup done by the no-argument one.
    */
   public TagKeyedIterator(int i) {
   }
}
