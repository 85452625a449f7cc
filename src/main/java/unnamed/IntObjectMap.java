/*
 * A sparse map from int keys to objects, held in two parallel arrays sorted by key, so put finds
 * positions by binary search over the first size entries. A slot holding DELETED at a new key's
 * insertion point is overwritten in place instead of shifting the arrays. Storage grows by copying
 * into larger arrays whose length comes from a rounded-up count divided by 4.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectMap implements Cloneable {
    /** The value of a removed entry's slot, which a later put of a key there reuses. */
    public static final Object DELETED = new Object();
    /**
     * The number of leading slots in keys and values that hold entries; slots at or past it are
     * unused.
     */
    public int size;
    public int[] keys;
    public Object[] values;

    public IntObjectMap() {
        // Round the initial capacity up to an allocation-friendly size
        int shift = 4;
        int capacity;
        // Finds the smallest (1 << shift) - 12 that is at least 40. Shift 4 gives 4, 5 gives 20
        // and 6 gives 52, so capacity is 52 and each array gets 52 / 4 = 13 slots.
        while (true) {
            capacity = 40;
            if (shift >= 32) {
                break;
            }
            capacity = (1 << shift) - 12;
            if (40 <= capacity) {
                break;
            }
            ++shift;
        }
        final int n6 = capacity / 4;
        this.keys = new int[n6];
        this.values = new Object[n6];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The arrays are cloned so puts on the copy never write into this map's arrays; the stored
        // value objects themselves are shared.
        final IntObjectMap intObjectMap = (IntObjectMap)super.clone();
        intObjectMap.keys = this.keys.clone();
        intObjectMap.values = this.values.clone();
        return intObjectMap;
    }

    public final void put(final int n, final Object o) {
        // A non-negative result is the key's index. A negative one is the bitwise complement of
        // the insertion point, decoded below.
        final int f = ToastUtil.binarySearch(this.size, n, this.keys);
        if (f >= 0) {
            this.values[f] = o;
        }
        else {
            final int n2 = ~f;
            final int size = this.size;
            // Reusing a DELETED slot at the insertion point keeps keys sorted, because that slot
            // already lies between the right neighbours, and size stays unchanged.
            if (n2 < size && this.values[n2] == DELETED) {
                this.keys[n2] = n;
                this.values[n2] = o;
            }
            else {
                // When full, size 13 gives (13 + 1) * 4 = 56, rounded up to 116 (shift 7), so both
                // arrays grow to 29 slots. Arrays.copyOf keeps the existing entries.
                if (size >= this.keys.length) {
                    int capacity = (size + 1) * 4;
                    for (int shift = 4; shift < 32; shift++) {
                        final int candidate = (1 << shift) - 12;
                        if (capacity <= candidate) {
                            capacity = candidate;
                            break;
                        }
                    }
                    final int newLength = capacity / 4;
                    this.keys = Arrays.copyOf(this.keys, newLength);
                    this.values = Arrays.copyOf(this.values, newLength);
                }
                final int size2 = this.size;
                // Moves entries from the insertion point one slot right to open a gap. Appending
                // at the end needs no move.
                if (size2 - n2 != 0) {
                    final int[] keys = this.keys;
                    final int n3 = n2 + 1;
                    System.arraycopy(keys, n2, keys, n3, size2 - n2);
                    final Object[] values = this.values;
                    System.arraycopy(values, n2, values, n3, this.size - n2);
                }
                this.keys[n2] = n;
                this.values[n2] = o;
                ++this.size;
            }
        }
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // Sized for about 28 characters per entry. A value that is this map prints as "(this
        // Map)", so a self-reference cannot recurse forever.
        final StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i]);
            sb.append('=');
            final Object value = this.values[i];
            if (value != this) {
                sb.append(value);
            }
            else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
