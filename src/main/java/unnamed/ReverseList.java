/*
 * Live reversed view over a backing list. Element reads and writes map index i to size - 1 - i in
 * forwardList, so a change through either list shows in the other. Insert positions and sublist
 * bounds use size - index instead, because they count the gaps between elements, not the elements.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class ReverseList extends AbstractList {
   public final List forwardList;

   public ReverseList(List forwardList) {
      this.forwardList = Objects.requireNonNull(forwardList);
   }

   /**
    * Maps a gap position 0..size to size - index. With size 5, position 0 maps to 5, the end of
    * the backing list, so add(0, x) appends x there and x becomes the first element of this view.
    */
   public final int reverseIndex(int index) {
      int size = this.forwardList.size();
      Checks.checkPositionIndex(index, size);
      return size - index;
   }

   @Override
   public final void add(int index, Object element) {
      this.forwardList.add(this.reverseIndex(index), element);
   }

   @Override
   public final void clear() {
      this.forwardList.clear();
   }

   @Override
   public final Object get(int index) {
      int size = this.forwardList.size();
      Logger5.checkElementIndex(index, size);
      return this.forwardList.get(size - 1 - index);
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator();
   }

   @Override
   public final ListIterator listIterator(int index) {
      int reversedIndex = reverseIndex(index);
      return new ReverseListIterator(this, this.forwardList.listIterator(reversedIndex));
   }

   @Override
   public final Object remove(int index) {
      int size = this.forwardList.size();
      Logger5.checkElementIndex(index, size);
      return this.forwardList.remove(size - 1 - index);
   }

   @Override
   public final void removeRange(int fromIndex, int toIndex) {
      // Clearing the reversed sublist removes the matching span from the backing list.
      this.subList(fromIndex, toIndex).clear();
   }

   @Override
   public final Object set(int index, Object element) {
      int size = this.forwardList.size();
      Logger5.checkElementIndex(index, size);
      return this.forwardList.set(size - 1 - index, element);
   }

   @Override
   public final int size() {
      return this.forwardList.size();
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      Logger5.checkFromToIndex(fromIndex, toIndex, this.forwardList.size());
      // The bounds swap: view range [from, to) is backing range [size - to, size - from). With
      // size 5, subList(1, 3) covers backing indexes 2 and 3, and reversing again puts backing 3
      // first.
      return UiUtils.reverseView(this.forwardList.subList(this.reverseIndex(toIndex), this.reverseIndex(fromIndex)));
   }
}
