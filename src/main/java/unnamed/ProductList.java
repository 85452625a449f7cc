package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Immutable list (of billing products and other values). Subclasses hold the elements; every
 * mutating method throws.
 */
public abstract class ProductList extends ImmutableCollectionBase implements List, RandomAccess {
    /** One read-only iterator shared by every empty list. */
    public static final ResponseLogger LOGGER = new FixedListIterator(new ImmutableObjectList(0, new Object[0]), 0);

    /** Copies the elements into the start of dst and returns how many were written. */
    public abstract int copyTo(Object[] dst);

    public abstract int arrayStart();

    public abstract int arrayEnd();

    /** True when the list is a view of a larger array. */
    public abstract boolean isPartial();

    public abstract Object[] backingArray();

    @Override
    public abstract Object get(int index);

    public static ProductList create(int size, Object[] elements) {
        return size == 0 ? ImmutableObjectList.EMPTY : new ImmutableObjectList(size, elements);
    }

    public static ProductList copyOf(Collection source) {
        if (source instanceof ProductList && !((ProductList) source).isPartial()) {
            return (ProductList) source;
        }
        Object[] array = source.toArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) throw new NullPointerException("at index " + i);
        }
        return create(array.length, array);
    }

    @Override
    public final Object[] internalArray() {
        return backingArray();
    }

    @Override
    public int copyIntoArray(Object[] dst) {
        return copyTo(dst);
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public int indexOf(Object o) {
        if (o == null) return -1;
        int size = size();
        for (int i = 0; i < size; i++) {
            if (o.equals(get(i))) return i;
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        if (o == null) return -1;
        for (int i = size() - 1; i >= 0; i--) {
            if (o.equals(get(i))) return i;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        if (isEmpty() && index == 0) return LOGGER;
        return new FixedListIterator(this, index);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > size() || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex " + fromIndex + ", toIndex " + toIndex + ", size " + size());
        }
        Object[] part = new Object[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            part[i - fromIndex] = get(i);
        }
        return create(part.length, part);
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof List)) return false;
        List that = (List) obj;
        int size = size();
        if (size != that.size()) return false;
        for (int i = 0; i < size; i++) {
            Object a = get(i);
            Object b = that.get(i);
            if (a == null ? b != null : !a.equals(b)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            hash = 31 * hash + get(i).hashCode();
        }
        return hash;
    }
}
