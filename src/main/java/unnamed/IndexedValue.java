/*
 * An immutable pair of an int index and an object value, compared by content. equals checks the
 * index first and then compares the values through Logger5.equalsNullable. hashCode computes index
 * * 31 plus the value's hash, or plus 0 when the value is null.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        if (!Logger5.equalsNullable(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, index 2 with a null value hashes to 62, and index 0 hashes to the value's
        // own hash.
        int i = this.index * 31;
        Object obj = this.value;
        return i + ((obj == null) ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
