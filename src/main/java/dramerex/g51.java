package dramerex;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

import unnamed.ProtoIntList;
import unnamed.SkippableList;

/**
 * The int list of a repeated int32/enum field of a protocol message, kept unboxed: d holds the
 * values, c how many are used, a whether the list may still change (a parsed message freezes its
 * lists). a(capacity) (also skip) gives a mutable copy with room for capacity values; b adds one
 * value, as the field parsers and builders call it.
 */
public final class g51 extends j
        implements ProtoIntList, SkippableList, RandomAccess, unnamed.ProtoEnumList {
    private static final int DEFAULT_CAPACITY = 10;

    /** The shared empty list, frozen. */
    public static final g51 EMPTY = new g51(new int[0], 0, false);

    public int[] d;
    public int c;

    public g51() {
        this(new int[DEFAULT_CAPACITY], 0, true);
    }

    private g51(int[] values, int size, boolean mutable) {
        this.d = values;
        this.c = size;
        this.a = mutable;
    }

    /** A mutable copy holding the same values with room for capacity of them. */
    @Override
    public final g51 copyWithCapacity(int capacity) {
        if (capacity < c) {
            throw new IllegalArgumentException("capacity " + capacity + " < size " + c);
        }
        return new g51(Arrays.copyOf(d, capacity), c, true);
    }

    @Override
    public final SkippableList skip(int count) {
        return copyWithCapacity(count);
    }

    /** Freezes the list: later changes throw. */
    public final void makeImmutable() {
        a = false;
    }

    private void ensureMutable() {
        if (!a) {
            throw new UnsupportedOperationException();
        }
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= c) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        }
    }

    @Override
    public final int getInt(int index) {
        checkIndex(index);
        return d[index];
    }

    @Override
    public final void addInt(int value) {
        ensureMutable();
        if (c == d.length) {
            d = Arrays.copyOf(d, (c * 3) / 2 + 1);
        }
        d[c++] = value;
        modCount++;
    }

    @Override
    public final int setInt(int index, int value) {
        ensureMutable();
        checkIndex(index);
        int previous = d[index];
        d[index] = value;
        return previous;
    }

    @Override
    public final Integer get(int index) {
        return getInt(index);
    }

    @Override
    public final int size() {
        return c;
    }

    @Override
    public final Integer set(int index, Object element) {
        return setInt(index, (Integer) element);
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        if (index < 0 || index > c) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        }
        if (c == d.length) {
            d = Arrays.copyOf(d, (c * 3) / 2 + 1);
        }
        System.arraycopy(d, index, d, index + 1, c - index);
        d[index] = (Integer) element;
        c++;
        modCount++;
    }

    @Override
    public final Integer remove(int index) {
        ensureMutable();
        checkIndex(index);
        int removed = d[index];
        if (index < c - 1) {
            System.arraycopy(d, index + 1, d, index, c - index - 1);
        }
        c--;
        modCount++;
        return removed;
    }
}
