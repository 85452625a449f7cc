/*
 * Map from long keys to objects, held as two parallel arrays with keys[0..size) kept in ascending
 * order and found by binary search. A slot whose value is the shared AppUiHelper.lock sentinel
 * counts as deleted. Compaction happens only when dirty is set: it copies live entries down and
 * nulls the vacated slots. It runs lazily in size2, keyAt, valueAt, and in put before growing.
 * Capacities come from power-of-two byte sizes minus 12, divided by 8 bytes per long.
 */
package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class LongSparseArray2 implements Cloneable {
    public boolean dirty;
    public int size;
    public long[] keys;
    public Object[] values;

    public LongSparseArray2() {
        // smallest (2^n - 12) byte size that holds 10 longs
        int exponent = 4;
        int bytes;
        while (true) {
            bytes = 80;
            if (exponent >= 32) {
                break;
            }
            bytes = (1 << exponent) - 12;
            if (80 <= bytes) {
                break;
            }
            exponent++;
        }
        // Tracing the loop: 2^4, 2^5 and 2^6 minus 12 give 4, 20 and 52, all below 80. 2^7 − 12 =
        // 116 is the first to reach 80, so the capacity is 116 / 8 = 14 slots.
        int capacity = bytes / 8;
        this.keys = new long[capacity];
        this.values = new Object[capacity];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so both arrays are cloned to keep the copy from
        // sharing them. The stored value objects themselves are still shared.
        LongSparseArray2 clone = (LongSparseArray2) super.clone();
        clone.keys = this.keys.clone();
        clone.values = this.values.clone();
        return clone;
    }

    public final Object get(long key) {
        // A negative search result means the key is absent and a sentinel slot means it was
        // deleted; both give null. get never compacts.
        int i = ToastUtil.binarySearch(this.keys, this.size, key);
        if (i < 0 || this.values[i] == AppUiHelper.lock) {
            return null;
        }
        return this.values[i];
    }

    public final void clear() {
        // Only the first size slots are nulled, which releases their values while the arrays keep
        // their capacity.
        int n = this.size;
        Object[] values2 = this.values;
        for (int i = 0; i < n; i++) {
            values2[i] = null;
        }
        this.size = 0;
        this.dirty = false;
    }

    /**
     * Note the argument order: the value comes first, then the key.
     */
    public final void put(Object value, long key) {
        Object deleted = AppUiHelper.lock;
        int i = ToastUtil.binarySearch(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
            return;
        }
        // The complement of a miss is the insertion point. For example, keys [2, 5, 9] and key 7
        // search to ~2, so i2 = 2.
        int i2 = ~i;
        int n = this.size;
        // Reusing a deleted slot at the insertion point keeps the keys sorted, because the new key
        // lies between keys[i2−1] and the old keys[i2].
        if (i2 < n && this.values[i2] == deleted) {
            this.keys[i2] = key;
            this.values[i2] = value;
            return;
        }
        if (this.dirty && n >= this.keys.length) {
            // drop deleted entries before growing
            long[] keys2 = this.keys;
            Object[] values2 = this.values;
            int o = 0;
            for (int j = 0; j < n; j++) {
                Object val = values2[j];
                if (val != deleted) {
                    if (j != o) {
                        keys2[o] = keys2[j];
                        values2[o] = val;
                        values2[j] = null;
                    }
                    o++;
                }
            }
            this.dirty = false;
            this.size = o;
            // Compaction moved entries, so the old insertion point is stale and the search is
            // repeated over the o live keys.
            i2 = ~ToastUtil.binarySearch(this.keys, o, key);
        }
        if (this.size >= this.keys.length) {
            // grow to the next (2^n - 12) byte size
            int bytes = (this.size + 1) * 8;
            for (int exponent = 4; exponent < 32; exponent++) {
                int ideal = (1 << exponent) - 12;
                if (bytes <= ideal) {
                    bytes = ideal;
                    break;
                }
            }
            int nshx = bytes / 8;
            this.keys = Arrays.copyOf(this.keys, nshx);
            this.values = Arrays.copyOf(this.values, nshx);
        }
        // Entries from i2 to the end shift right by one to open the slot. Keys move through
        // arraycopy and values through copyInto with destination offset i2 + 1 and source range
        // i2..size.
        int moved = this.size - i2;
        if (moved != 0) {
            long[] jArr = this.keys;
            int i4 = i2 + 1;
            System.arraycopy(jArr, i2, jArr, i4, moved);
            ArraysKt.copyInto(this.values, this.values, i4, i2, this.size);
        }
        this.keys[i2] = key;
        this.values[i2] = value;
        this.size++;
    }

    /**
     * Returns the live count, compacting first when entries are marked deleted.
     */
    public final int size2() {
        if (this.dirty) {
            int n = this.size;
            long[] keys2 = this.keys;
            Object[] values2 = this.values;
            int o = 0;
            // For example, [a, X, b] with X as the sentinel ends with o = 2: b moves to index 1
            // and index 2 is nulled.
            for (int i = 0; i < n; i++) {
                Object val = values2[i];
                if (val != AppUiHelper.lock) {
                    if (i != o) {
                        keys2[o] = keys2[i];
                        values2[o] = val;
                        values2[i] = null;
                    }
                    o++;
                }
            }
            this.dirty = false;
            this.size = o;
        }
        return this.size;
    }

    public final long keyAt(int index) {
        if (index >= 0 && index < this.size) {
            if (this.dirty) {
                int n = this.size;
                long[] keys2 = this.keys;
                Object[] values2 = this.values;
                int o = 0;
                for (int i = 0; i < n; i++) {
                    Object val = values2[i];
                    if (val != AppUiHelper.lock) {
                        if (i != o) {
                            keys2[o] = keys2[i];
                            values2[o] = val;
                            values2[i] = null;
                        }
                        o++;
                    }
                }
                this.dirty = false;
                this.size = o;
            }
            return this.keys[index];
        }
        // An out-of-range index is reported through ErrorReporter.illegalArgument; if that call
        // returns, 0 is the result.
        ErrorReporter.illegalArgument("Expected index to be within 0..size()-1, but was " + index);
        return 0L;
    }

    public final Object valueAt(int index) {
        if (index >= 0 && index < this.size) {
            if (this.dirty) {
                int n = this.size;
                long[] keys2 = this.keys;
                Object[] values2 = this.values;
                int o = 0;
                for (int i = 0; i < n; i++) {
                    Object val = values2[i];
                    if (val != AppUiHelper.lock) {
                        if (i != o) {
                            keys2[o] = keys2[i];
                            values2[o] = val;
                            values2[i] = null;
                        }
                        o++;
                    }
                }
                this.dirty = false;
                this.size = o;
            }
            return this.values[index];
        }
        // The same range report as keyAt, returning null if ErrorReporter.illegalArgument returns.
        ErrorReporter.illegalArgument("Expected index to be within 0..size()-1, but was " + index);
        return null;
    }

    @Override
    public final String toString() {
        // Calling size2 first compacts the arrays, so the later keyAt and valueAt calls find dirty
        // false and index live entries directly.
        if (size2() <= 0) {
            return "{}";
        }
        // The builder starts at 28 characters per entry and grows if the text is longer.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        int size2 = this.size;
        for (int i = 0; i < size2; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(keyAt(i));
            buffer.append('=');
            Object value = valueAt(i);
            if (value != buffer) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        String sb = buffer.toString();
        return sb;
    }
}
