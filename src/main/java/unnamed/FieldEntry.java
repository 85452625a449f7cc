/*
 * A mutable key and value pair that serves as an entry of a SortedArrayMap. The key is fixed, and
 * value changes first pass the owner's mutability check.
 */
package unnamed;

import java.util.Map;

/**
 * Map entry owned by a SortedArrayMap. equals and hashCode follow the Map.Entry contract, so it
 * equals any entry with an equal key and value. compareTo uses the key only and throws when either
 * key is null.
 */
public final class FieldEntry implements Map.Entry, Comparable {
    public final SortedArrayMap owner;
    public final Comparable key;
    public Object value;

    public FieldEntry(SortedArrayMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Comparable comparable = this.key;
        if (comparable == null ? key == null : comparable.equals(key)) {
            Object obj2 = this.value;
            Object value = entry.getValue();
            return obj2 == null ? value == null : obj2.equals(value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        // A null key or value counts as 0. For example, a key hash of 3 and a value hash of 5 give
        // 3 ^ 5 = 6.
        return hashCode ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int compareTo(Object value) {
        // The other object is cast to FieldEntry, so comparing with any other type throws
        // ClassCastException.
        return this.key.compareTo(((FieldEntry) value).key);
    }

    @Override
    public final Object setValue(Object value) {
        // The owner check runs before the value is replaced, so a rejected call leaves the entry
        // unchanged.
        this.owner.checkMutable();
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public final String toString() {
        // Renders as "key=value", and a null key or value prints as "null".
        return String.valueOf(this.key) + "=" + String.valueOf(this.value);
    }
}
