/*
 * A live view that shows a backing list in reverse order, with every read and change going through
 * to that list. Element access maps view index i to size - 1 - i. Insertion points and sublist or
 * iterator boundaries map to size - i, since they are positions between elements.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * A list view that presents its backing list in reverse order.
 */
public class ReversedListView extends AbstractList {
    public final List backingList;

    public ReversedListView(List list) {
        Objects.requireNonNull(list);
        backingList = (List) list;
    }

    @Override
    public final void add(int index, Object element) {
        // Adding at view index 0 inserts at the backing end, so the new element appears first in
        // the view.
        backingList.add(reverseIndex(index), element);
    }

    /**
     * Maps a gap position to size - index. For example, with size 3, position 0 (before the first
     * view element) maps to 3, the end of the backing list.
     */
    public final int reverseIndex(int index) {
        int size = backingList.size();
        LauncherUtils.checkPositionBounds(index, size);
        return (size - index);
    }

    @Override
    public final void clear() {
        backingList.clear();
    }

    @Override
    public final Object get(int index) {
        List list = backingList;
        int size = list.size();
        com.google.common.base.Preconditions.checkElementIndex(index, size);
        // With size 4, view index 0 reads backing index 3, and view index 3 reads backing index 0.
        return list.get((size - 1) - index);
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final ListIterator listIterator(int index) {
        int i = reverseIndex(index);
        ListIterator listIterator = backingList.listIterator(i);
        return new ReversedListIterator(this, listIterator);
    }

    @Override
    public final Object remove(int index) {
        List list = backingList;
        int size = list.size();
        com.google.common.base.Preconditions.checkElementIndex(index, size);
        int i = (size - 1) - index;
        Object o = list.remove(i);
        return (o);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        subList(fromIndex, toIndex).clear();
    }

    @Override
    public final Object set(int index, Object element) {
        List list = backingList;
        int size = list.size();
        com.google.common.base.Preconditions.checkElementIndex(index, size);
        int i = (size - 1) - index;
        return list.set(i, element);
    }

    @Override
    public final int size() {
        return backingList.size();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        List list = backingList;
        int i = list.size();
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, i);
        // The bounds swap, so view range [from, to) becomes backing range [size - to, size -
        // from). For example, with size 5, [1, 3) becomes [2, 4).
        int nToIndex = reverseIndex(toIndex);
        int nToFromIndex = reverseIndex(fromIndex);
        return EmptyIterators.wrapSubList(list.subList(nToIndex, nToFromIndex));
    }
}
