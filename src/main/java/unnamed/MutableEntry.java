/*
 * Map entry owned by a SortedArrayMap and ordered by its key. equals and hashCode follow the
 * Map.Entry rules, so it matches any entry with an equal key and value. setValue asks the owner
 * for a mutability check before it writes.
 */
package unnamed;

import java.util.Map;

public final class MutableEntry implements Map.Entry, Comparable {
    public final Comparable key;

    public final SortedArrayMap owner;

    public Object value;

    public MutableEntry(SortedArrayMap sortedEntryMap, Comparable comparable, Object obj) {
        this.owner = sortedEntryMap;
        this.key = comparable;
        this.value = obj;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Bridge for the raw Comparable interface; a non-MutableEntry argument throws
        // ClassCastException.
        return compareTo((MutableEntry) obj);
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object object) {
        if (object != this) {
            if (object instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) object;
                // A null key or value matches only a null on the other side.
                if (this.key != null ? this.key.equals(entry.getKey()) : entry.getKey() == null) {
                    if (this.value != null ? this.value.equals(entry.getValue()) : entry.getValue() == null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        // XOR of the value and key hashes, each 0 when null, so this entry hashes the same as an
        // equal entry from another Map implementation.
        return (this.value != null ? this.value.hashCode() : 0) ^ (this.key != null ? this.key.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object object) {
        // The owner's check runs before the write, so a failing check leaves the old value in
        // place.
        this.owner.checkMutable();
        Object obj = this.value;
        this.value = object;
        return obj;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.key + "=" + this.value;
    }

    public final int compareTo(MutableEntry other) {
        // Ordering needs a non-null key; a null key throws NullPointerException here even though
        // equals and hashCode accept it.
        return this.key.compareTo(other.key);
    }
}
