/*
 * Implements an immutable list over the first f slots of array e, reading elements in place
 * without copying the array.
 */
package unnamed;

import java.util.Objects;

/**
 * Immutable list backed by a prefix of an array.
 */
public final class RegularImmutableList extends m57 {

    /**
     * Shared empty instance of size 0.
     */
    public static final RegularImmutableList g = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] e;
    public final transient int f;

    public RegularImmutableList(int f, Object[] e) {
        super(0);
        this.e = e;
        this.f = f;
    }

    @Override
    public final Object[] c() {
        return this.e;
    }

    @Override
    public final int d() {
        return 0;
    }

    @Override
    public final int e() {
        return this.f;
    }

    @Override
    public final Object get(int index) {
        // Indexes are checked against f, not the array length, and a null slot fails with a
        // NullPointerException.
        Logger5.checkElementIndex(index, this.f);
        Object element = this.e[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int j(Object[] result) {
        int count = this.f;
        // result must hold at least f slots; the number copied is returned.
        System.arraycopy(this.e, 0, result, 0, count);
        return count;
    }

    @Override
    public final int size() {
        return this.f;
    }
}
