/*
 * A mutable map entry whose key is Comparable, so entries sort by key. Equality and hashing follow
 * the Map.Entry contract over both key and value. Before a value is replaced, the owning
 * ModifiableOwner is asked to check that changes are allowed.
 */
package unnamed;

import java.util.Map;

public final class ComparableEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final ModifiableOwner owner;

    public ComparableEntry(ModifiableOwner modifiableOwner, Comparable comparable, Object obj) {
        this.owner = modifiableOwner;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        // Orders by key alone, so two entries with equal keys but different values compare as 0
        // even though equals reports them as different.
        return this.key.compareTo(((ComparableEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Comparable comparable = this.key;
            // A null key or value matches only null, so this entry equals any Map.Entry with an
            // equal key and an equal value.
            if (comparable == null ? key == null : comparable.equals(key)) {
                Object obj2 = this.value;
                Object value = entry.getValue();
                return obj2 == null ? value == null : obj2.equals(value);
            }
            return false;
        }
        return true;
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
    public final int hashCode() {
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        // XOR of the key and value hashes, with 0 standing for null, as Map.Entry specifies. For
        // example, a key hash of 6 and a value hash of 3 give 5.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        // The check runs before the write, so if checkModifiable throws, the entry keeps its old
        // value.
        this.owner.checkModifiable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
