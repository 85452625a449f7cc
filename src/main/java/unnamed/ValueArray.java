/*
 * Pairs an int array with an object array and gives the pair value equality: equals compares the
 * ints element by element and the objects deeply, and hashCode combines both array hashes.
 */
package unnamed;

import java.util.Arrays;

public final class ValueArray {

    public static final ValueArray EMPTY = new ValueArray(new int[0], new Object[0], false);

    public final int[] ints;
    public final Object[] objects;

    public int cachedSize;
    public boolean immutable;

    public ValueArray(int[] ints, Object[] objects, boolean immutable) {
        this.cachedSize = -1;
        this.ints = ints;
        this.objects = objects;
        this.immutable = immutable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ValueArray)) {
            return false;
        }

        ValueArray that = (ValueArray) obj;
        // The immutable flag and cachedSize take no part in equality.
        return Arrays.equals(this.ints, that.ints) && Arrays.deepEquals(this.objects, that.objects);
    }

    @Override
    public final int hashCode() {
        return (506991 + Arrays.hashCode(this.ints)) * 31 + Arrays.deepHashCode(this.objects);
    }
}
