/*
 * Holds preference values keyed by PreferenceKey in insertion order, and guards changes with a
 * freeze flag. Every write goes through setInternal or remove, and both call ensureMutable first,
 * which throws once the flag is set. Byte arrays are copied on the way in and out, so a caller's
 * array changed later does not alter the stored value. Sets are stored wrapped read-only. copy()
 * and asMap() build separate snapshots, and equals and hashCode compare byte arrays by content.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutablePreferences {
    /**
     * Wraps the freeze flag. ensureMutable reads its target as an AtomicBoolean, and true means
     * further changes are refused.
     */
    public final ContactPhotoLoader mutable;
    public final LinkedHashMap values;

    public MutablePreferences(LinkedHashMap values, boolean mutable) {
        this.values = values;
        this.mutable = new ContactPhotoLoader(mutable);
    }

    public MutablePreferences(boolean mutable) {
        this(new LinkedHashMap(), mutable);
    }

    /**
     * Call before any change; it returns quietly while the flag is false.
     */
    public final void ensureMutable() {
        // Logs a warning and refuses the change.
        if (!((AtomicBoolean) this.mutable.target).get()) {
            return;
        }
        Logger3.warn("Do mutate preferences once returned to DataStore.");
        throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
    }

    public final void set(PreferenceKey key, Object value) {
        key.getClass();
        setInternal(key, value);
    }

    public final Object get3(PreferenceKey key) {
        key.getClass();
        // A byte array comes back as a fresh copy. Other values are returned as stored, and an
        // absent key gives null.
        Object obj = values.get(key);
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            return Arrays.copyOf(bytes, bytes.length);
        }
        return obj;
    }

    public final void remove(PreferenceKey key) {
        key.getClass();
        ensureMutable();
        values.remove(key);
    }

    /**
     * The new instance starts with the flag false, so a copy of a frozen instance accepts changes
     * again. Byte arrays are duplicated through asMap.
     */
    public final MutablePreferences copy() {
        Map map = asMap();
        return new MutablePreferences(new LinkedHashMap(map), false);
    }

    public final Map asMap() {
        Iterable iterable = (Iterable) values.entrySet();
        // Capacity is derived from the entry count, or 10 if the count is unknown, and is never
        // below 16.
        int i = MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(iterable, 10));
        if (i < 16) {
            i = 16;
        }
        LinkedHashMap destination = new LinkedHashMap(i);
        for (Object obj : iterable) {
            Object value = ((Map.Entry) obj).getValue();
            Object second;
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                second = new KeyValue(((Map.Entry) obj).getKey(), Arrays.copyOf(bytes, bytes.length));
            } else {
                second = new KeyValue(((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
            }
            KeyValue pair = (KeyValue) second;
            destination.put(pair.key, pair.value);
        }
        // Entries were copied into a new map, so later changes to this instance do not show in the
        // returned map.
        Map unmodifiableMap = Collections.unmodifiableMap(destination);
        unmodifiableMap.getClass();
        return unmodifiableMap;
    }

    @Override
    public final boolean equals(Object obj) {
        LinkedHashMap otherValues;
        if (!(obj instanceof MutablePreferences)) return false;
        // The same backing map means equal. Otherwise the sizes must match and each key's value
        // must be equal, with byte arrays compared by content.
        if ((otherValues = ((MutablePreferences) obj).values) == this.values) return true;
        if (otherValues.size() != this.values.size()) return false;
        if (!otherValues.isEmpty()) {
            Iterator it = otherValues.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object ownValue = this.values.get(entry.getKey());
                // A key absent from this instance, or mapped to null, counts as a mismatch.
                if (ownValue != null) {
                    Object value = entry.getValue();
                    boolean b = false;
                    // A byte array equals only another byte array with the same content; a byte
                    // array against any other type is unequal.
                    if (!(value instanceof byte[])) {
                        b = Logger5.equalsNullable(value, ownValue);
                    } else if (ownValue instanceof byte[]) {
                        b = Arrays.equals((byte[]) value, (byte[]) ownValue);
                    }
                    if (b) continue;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = 0;
        Iterator iterator = this.values.entrySet().iterator();
        while (iterator.hasNext()) {
            Object value = ((Map.Entry) iterator.next()).getValue();
            // Sums the value hashes: keys are ignored and order does not matter. Byte arrays hash
            // by content, so equal instances hash alike.
            n += value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode();
        }
        return n;
    }

    @Override
    public final String toString() {
        // One "  name = value" line per entry.
        kotlin.jvm.functions.Function1<Object, CharSequence> line = entry -> {
            Map.Entry e = (Map.Entry) entry;
            return "  " + ((PreferenceKey) e.getKey()).name + " = " + e.getValue();
        };
        // A limit of -1 prints every entry without truncation.
        return kotlin.collections.CollectionsKt.joinToString((Iterable) this.values.entrySet(), ",\n", "{\n", "\n}", -1, "...", line);
    }

    public final void setInternal(PreferenceKey key, Object value) {
        key.getClass();
        ensureMutable();
        // A null value removes the key, which repeats the mutability check.
        if (value == null) {
            remove(key);
        } else {
            if (value instanceof Set) {
                // Sets are stored as read-only sets built by CollectionUtils.toSet.
                Set copy = Collections.unmodifiableSet(CollectionUtils.toSet((Iterable) (Set) value));
                copy.getClass();
                values.put(key, copy);
            } else {
                if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    values.put(key, Arrays.copyOf(bytes, bytes.length));
                } else {
                    values.put(key, value);
                }
            }
        }
    }
}
