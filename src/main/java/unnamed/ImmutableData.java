/*
 * Holds a string-keyed value map behind value-based equality, hashing and text output. Each
 * constructor copies its source into a new HashMap, so later changes to the source map do not
 * reach the instance. Values that are object arrays are compared, hashed and printed by their
 * elements rather than by identity. EMPTY is a shared instance built from an empty map.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableData {
    public static final ImmutableData EMPTY;
    public final HashMap data;

    static {
        LinkedHashMap map = new LinkedHashMap();
        ImmutableData immutableData = new ImmutableData(map);
        // The serialized form of EMPTY is not stored. Only the instance built here becomes EMPTY.
        BackupUtils2.serializeData(immutableData);
        EMPTY = immutableData;
    }

    public ImmutableData(ImmutableData other) {
        // Throws NullPointerException when the source is null.
        other.getClass();
        this.data = new HashMap(other.data);
    }

    public final boolean isString(String str) {
        Object obj = this.data.get(str);
        // Returns false when the key is absent, when the stored value is null, or when the value
        // is not a String.
        if (obj == null || !String.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        // The other object must be exactly this class, not a subclass, and both instances must
        // have the same key set before any values are compared.
        if (obj != null && ImmutableData.class.equals(obj.getClass())) {
            HashMap hashMap = ((ImmutableData) obj).data;
            HashMap hashMap2 = this.data;
            Set keySet = hashMap2.keySet();
            if (java.util.Objects.equals(keySet, hashMap.keySet())) {
                Iterator it = keySet.iterator();
                do {
                    if (!it.hasNext()) {
                        return true;
                    }
                    String str = (String) it.next();
                    Object obj2 = hashMap2.get(str);
                    Object obj3 = hashMap.get(str);
                    // A null value matches only a null value. Two Object[] values are compared
                    // element by element, and int[] or other primitive arrays fall through to
                    // plain equals.
                    if (obj2 == null || obj3 == null) {
                        if (obj2 == obj3) {
                            equals = true;
                        } else {
                            equals = false;
                        }
                    } else {
                        if ((obj2 instanceof Object[]) && (obj3 instanceof Object[])) {
                            equals = java.util.Arrays.deepEquals((Object[]) obj2, (Object[]) obj3);
                        } else {
                            equals = obj2.equals(obj3);
                        }
                    }
                } while (equals);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i10;
        int i11 = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.data.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Object[]) {
                // For an array this mirrors the key-hash XOR value-hash form of a map entry, using
                // the array's element hash. That keeps equal-content arrays equal in hash,
                // matching equals.
                i10 = Arrays.deepHashCode((Object[]) value) ^ Objects.hashCode(entry.getKey());
            } else {
                i10 = entry.hashCode();
            }
            i11 += i10;
        }
        // The per-entry hashes are summed, so iteration order does not affect the result. The sum
        // is then multiplied by 31.
        return i11 * 31;
    }

    @Override
    public final String toString() {
        // Entries read "key : value", joined by ", "; array values show their elements.
        StringBuilder sb = new StringBuilder("Data {");
        boolean first = true;
        for (Object o : this.data.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (!first) {
                sb.append(", ");
            }
            first = false;
            Object value = entry.getValue();
            sb.append(entry.getKey()).append(" : ")
                    .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value));
        }
        return sb.append("}").toString();
    }

    public ImmutableData(LinkedHashMap data) {
        // Throws NullPointerException when the map is null. The insertion order of the
        // LinkedHashMap is not kept, because it is copied into a HashMap.
        data.getClass();
        this.data = new HashMap(data);
    }
}
