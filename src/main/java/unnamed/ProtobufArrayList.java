/*
 * Array-backed list whose live elements are b[0] to b[c - 1], where b may be longer than c. Every
 * mutation first calls ensureMutable and then increments modCount. The shared instance e wraps the
 * empty array d and is built as not mutable. When the array is full, add grows it to
 * ConcatHelpers.scaledMax(length, 3, 2, 1, 10) slots.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtobufArrayList extends MutableListBase implements RandomAccess {
   public static final Object[] d = new Object[0];
   public static final ProtobufArrayList e;
   public Object[] b;
   public int c;

   static {
      e = new ProtobufArrayList(d, 0, false);
   }

   public ProtobufArrayList(Object[] elements, int size, boolean mutable) {
      super(mutable);
      this.b = elements;
      this.c = size;
   }

   /**
    * Bounds check for get, set and remove: the index must lie between 0 and c - 1, or
    * IndexErrors.outOfBounds receives an Index/Size message.
    */
   public final void b(int index) {
      if (index >= 0 && index < this.c) {
         return;
      }
      IndexErrors.outOfBounds(ConcatHelpers.concatIntPair(index, this.c, "Index:", ", Size:"));
   }

   @Override
   public final void add(int index, Object element) {
      this.ensureMutable();
      if (index >= 0) {
         int size = this.c;
         // Insertion accepts index == c, which appends; for example, a size of 3 allows indices 0
         // to 3.
         if (index <= size) {
            Object[] elements = this.b;
            int length = elements.length;
            if (size < length) {
               System.arraycopy(elements, index, elements, index + 1, this.c - index);
            } else {
               // With the array full, the head and the tail are copied into a larger array,
               // leaving slot index open.
               Object[] grown = new Object[ConcatHelpers.scaledMax(length, 3, 2, 1, 10)];
               System.arraycopy(this.b, 0, grown, 0, index);
               System.arraycopy(this.b, index, grown, index + 1, this.c - index);
               this.b = grown;
            }

            this.b[index] = element;
            ++this.c;
            ++this.modCount;
            return;
         }
      }

      IndexErrors.outOfBounds(ConcatHelpers.concatIntPair(index, this.c, "Index:", ", Size:"));
   }

   @Override
   public final gy7 g(int capacity) {
      // Returns a mutable copy sized to capacity, which may not be below the size. A capacity of
      // 0, possible only when the list is empty, reuses d.
      if (capacity >= this.c) {
         Object[] elements;
         if (capacity == 0) {
            elements = d;
         } else {
            elements = Arrays.copyOf(this.b, capacity);
         }

         return new ProtobufArrayList(elements, this.c, true);
      } else {
         ErrorReporter2.illegalArgument();
         return null;
      }
   }

   @Override
   public final Object get(int index) {
      this.b(index);
      return this.b[index];
   }

   @Override
   public final Object remove(int index) {
      this.ensureMutable();
      this.b(index);
      Object[] elements = this.b;
      Object removed = elements[index];
      int size = this.c;
      // Removing the last element needs no shift; otherwise the tail moves left by one.
      if (index < size - 1) {
         System.arraycopy(elements, index + 1, elements, index, size - index - 1);
      }

      --this.c;
      ++this.modCount;
      return removed;
   }

   @Override
   public final Object set(int index, Object element) {
      this.ensureMutable();
      this.b(index);
      Object[] elements = this.b;
      Object previous = elements[index];
      elements[index] = element;
      ++this.modCount;
      return previous;
   }

   @Override
   public final int size() {
      return this.c;
   }

   @Override
   public final boolean add(Object element) {
      this.ensureMutable();
      int size = this.c;
      Object[] elements = this.b;
      if (size == elements.length) {
         size = ConcatHelpers.scaledMax(size, 3, 2, 1, 10);
         elements = Arrays.copyOf(elements, size);
         this.b = elements;
      }

      elements = this.b;
      // Post-increment: the element goes into slot c, the first free one, and then c grows.
      size = this.c++;
      elements[size] = element;
      ++this.modCount;
      return true;
   }
}
