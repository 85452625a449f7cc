/*
 * Immutable pairing of an int index with any value, including null, with value-based equality,
 * hashing and a readable toString.
 */
package unnamed;

import java.util.Objects;

public final class IndexedValue2 {
    public final int index;
    public final Object value;

    public IndexedValue2(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Equal when the index matches and the values compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndexedValue2)) {
            return false;
        } else {
            IndexedValue2 that = (IndexedValue2)other;
            if (this.index != that.index) {
                return false;
            } else {
                // Objects.equals treats two null values as equal, so (1, null) equals (1, null).
                return Objects.equals(this.value, that.value);
            }
        }
    }

    public final int hashCode() {
        // The hash is 31 * index + value hash, with null counting as 0. For example, index 2 with
        // a null value hashes to 62, which stays consistent with equals.
        int result = Integer.hashCode(this.index) * 31;
        Object value = this.value;
        int valueHash;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        return result + valueHash;
    }

    public final String toString() {
        // Produces text such as "IndexedValue(index=3, value=abc)", using that prefix as written.
        StringBuilder builder = new StringBuilder("IndexedValue(index=");
        builder.append(this.index);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(')');
        return builder.toString();
    }
}
