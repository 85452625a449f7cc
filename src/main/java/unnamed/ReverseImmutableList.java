/*
 * Presents forwardList in reverse order without copying it. Reversed index i maps to forward index
 * size - 1 - i, and reversing again returns forwardList itself.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReverseImmutableList extends ImmutableList {
   public final transient ImmutableList forwardList;

   public ReverseImmutableList(ImmutableList forwardList) {
      this.forwardList = forwardList;
   }

   @Override
   public boolean contains(Object object) {
      return this.forwardList.contains(object);
   }

   @Override
   public Object get(int index) {
      Preconditions.checkElementIndex(index, this.forwardList.size());
      return this.forwardList.get(this.forwardList.size() - 1 - index);
   }

   @Override
   public boolean isPartialView() {
      return this.forwardList.isPartialView();
   }

   @Override
   public int indexOf(Object object) {
      // The first reversed occurrence is the last forward one; for example, forward [a, b, a]
      // gives lastIndexOf 2 and so reversed index 0.
      int forwardIndex = this.forwardList.lastIndexOf(object);
      if (forwardIndex >= 0) {
         return this.forwardList.size() - 1 - forwardIndex;
      }
      return -1;
   }

   @Override
   public Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public int lastIndexOf(Object object) {
      int forwardIndex = this.forwardList.indexOf(object);
      if (forwardIndex >= 0) {
         return this.forwardList.size() - 1 - forwardIndex;
      }
      return -1;
   }

   @Override
   public ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public int size() {
      return this.forwardList.size();
   }

   @Override
   public ImmutableList reverse() {
      return this.forwardList;
   }

   @Override
   public ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.forwardList.size());
      // Reversed range [from, to) is forward range [size - to, size - from) reversed. For example,
      // size 5 with 1 to 3 takes forward indices 2 and 3 and yields them as 3 then 2.
      return this.forwardList.subList(this.forwardList.size() - toIndex, this.forwardList.size() - fromIndex).reverse();
   }
}
