/*
 * Builds immutable hash sets from arrays and compares them as sets. createFromArray removes
 * duplicates by open addressing into a power-of-two table sized by chooseTableSize. It compacts
 * the distinct elements to the front of the caller's array, then returns an empty, singleton or
 * hashed set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection2 implements Set {
    public transient SetListView asList;

    /**
     * Starts from the highest power of two below the size and doubles until 70% load fits: for 6,
     * highestOneBit(5) is 4, doubled to 8 (5.6 < 6) and again to 16; sizes under 2 count as 2 and
     * give 4.
     */
    public static int chooseTableSize(int expectedSize) {
        int tableSize;
        expectedSize = Math.max(expectedSize, 2);
        if (expectedSize < 751619276) {
            tableSize = Integer.highestOneBit(expectedSize - 1);
            do {
                tableSize += tableSize;
            } while (tableSize * 0.7 < expectedSize);
            return tableSize;
        }
        if (expectedSize < 1073741824) {
            return 1073741824;
        }
        ErrorReporter.invalidArgument("collection too large");
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two hashed sets with different hash codes cannot be equal, so the element scan is
        // skipped.
        if (object instanceof ImmutableSet && this instanceof HashedImmutableSet && object instanceof HashedImmutableSet) {
            HashedImmutableSet iOSC = (HashedImmutableSet) object;
            if (hashCode() != iOSC.hashCode()) {
                return false;
            }
        }
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set that = (Set) object;
            try {
                int size = size();
                // Equal size plus containsAll means the same elements; a contains that throws on
                // null or a foreign type counts as unequal.
                if (size == that.size()) {
                    if (this.containsAll(that)) {
                        return true;
                    }
                }
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public abstract int hashCode();

    public ImmutableSet(int size) {
        super(size);
    }

    public static ImmutableSet createFromArray(int n, Object... array) {
        Object elem;
        if (n != 0) {
            if (n == 1) {
                elem = array[0];
                Objects.requireNonNull(elem);
                return new SingletonImmutableSet(elem);
            }

            // n > 1
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashCode = 0;
            int uniques = 0;
            for (int i = 0; i < n; i++) {
                Object o = array[i];
                if (o == null) {
                    ErrorReporter.nullElement("at index ".concat(String.valueOf(i)));
                    return null;
                }
                int hash = o.hashCode();
                // The hash is mixed by multiply, rotate and multiply so that nearby hash codes
                // spread across the table before masking.
                int smearedHash = (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);
                int index = smearedHash;
                while (true) {
                    // Linear probing wraps through the mask, and since load stays at or below 0.7
                    // an empty slot always exists, so the loop ends.
                    index &= mask;
                    Object existing = table[index];
                    if (existing == null) {
                        // Distinct elements are written back at position uniques, mutating the
                        // input array; hashCode sums only distinct hashes.
                        array[uniques] = o;
                        table[index] = o;
                        hashCode += hash;
                        uniques++;
                        break;
                    } else if (existing.equals(o)) {
                        break;
                    }
                    index++;
                }
            }
            Arrays.fill(array, uniques, n, null);
            if (uniques == 1) {
                elem = array[0];
                Objects.requireNonNull(elem);
                return new SingletonImmutableSet(elem);
            } else if (chooseTableSize(uniques) < (tableSize / 2)) {
                return createFromArray(uniques, array);
            } else {
                Object[] elements = (uniques < 3) ? Arrays.copyOf(array, uniques) : array;
                return new HashedImmutableSet(hashCode, mask, uniques, elements, table);
            }
        } else {
            return HashedImmutableSet.EMPTY;
        }
    }
}
