/*
 * Base for read-only collections. Every mutator throws UnsupportedOperationException whatever kind
 * is. kind selects whether toArray works through the primary internal array and copyIntoArray
 * (kind 0) or through the secondary array and secondaryCopyIntoArray (any other kind). Subclasses
 * supply size, iteration and the copy methods, and may expose a backing array so that toArray can
 * copy a range from it directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollection2 extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final Object[] EMPTY_ARRAY_2 = new Object[0];
    /**
     * Fixed at construction; it picks the array path in toArray, while the other switches behave
     * the same for all values.
     */
    public final int kind;

    public ImmutableCollection2(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean add(Object _item) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int secondaryInternalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returning null makes toArray allocate a new array and fill it, instead of copying a range.
     */
    public Object[] internalArray() {
        return null;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int internalArrayStart() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public abstract int copyIntoArray(Object[] objArr);

    public abstract int secondaryCopyIntoArray(Object[] objArr);

    public Object[] secondaryInternalArray() {
        return null;
    }

    @Override
    public final boolean remove(Object _item) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Spliterator spliterator() {
        switch (this.kind) {
            case 0:
                return Spliterators.spliterator(this, 1296);
            default:
                return Spliterators.spliterator(this, 1296);
        }
    }

    /**
     * Follows the Collection.toArray contract. For example, with size 3: an argument of length 0
     * or 2 yields a new array of the same runtime type and length 3; length 3 is filled in place;
     * length 5 is filled, and slot 3 is set to null to mark the end. A null argument throws
     * through getClass().
     */
    @Override
    public final Object[] toArray(Object[] objArr) {
        Object[] result;
        switch (this.kind) {
            case 0:
                objArr.getClass();
                int size = size();
                int length = objArr.length;
                if (length < size) {
                    Object[] backingArray = internalArray();
                    if (backingArray != null) {
                        return Arrays.copyOfRange(backingArray, internalArrayStart(), internalArrayEnd(), objArr.getClass());
                    }
                    // A non-empty array that is too small is first cut to length 0, so copyOf
                    // returns an array only of the right type and size, with none of the caller's
                    // elements.
                    if (length != 0) {
                        objArr = Arrays.copyOf(objArr, 0);
                    }
                    result = Arrays.copyOf(objArr, size);
                } else if (length > size) {
                    objArr[size] = null;
                    result = objArr;
                } else {
                    result = objArr;
                }
                copyIntoArray(result);
                return result;
            default:
                objArr.getClass();
                int size2 = size();
                int length2 = objArr.length;
                if (length2 < size2) {
                    Object[] secondaryBackingArray = secondaryInternalArray();
                    if (secondaryBackingArray != null) {
                        // This path calls internalArrayStart, which in this class throws for every
                        // kind. A subclass that returns a secondary array therefore needs to
                        // override it.
                        return Arrays.copyOfRange(secondaryBackingArray, internalArrayStart(), secondaryInternalArrayEnd(), objArr.getClass());
                    }
                    if (length2 != 0) {
                        objArr = Arrays.copyOf(objArr, 0);
                    }
                    result = Arrays.copyOf(objArr, size2);
                } else if (length2 > size2) {
                    objArr[size2] = null;
                    result = objArr;
                } else {
                    result = objArr;
                }
                secondaryCopyIntoArray(result);
                return result;
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                return toArray(EMPTY_ARRAY);
            default:
                return toArray(EMPTY_ARRAY_2);
        }
    }
}
