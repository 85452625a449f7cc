/*
 * A LinkedHashMap that can be frozen, and that hashes byte array keys and values by content and
 * compares byte array values by content. Each mutator first calls ensureMutable, which passes to
 * LogUtil.throwUnsupported when the map is frozen. Inserts reject null keys and values. EMPTY is a
 * shared frozen instance, and mutableCopy gives a writable copy of any map.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenByteKeyMap extends LinkedHashMap {
    public static final FrozenByteKeyMap EMPTY;

    static {
        FrozenByteKeyMap frozenByteKeyMap = new FrozenByteKeyMap();
        EMPTY = frozenByteKeyMap;
        // Frozen right after creation, so EMPTY cannot be changed through the overridden mutators.
        frozenByteKeyMap.mutable = false;
    }

    /**
     * True for maps from the no-argument constructor; the map-copying constructor leaves it false.
     */
    public boolean mutable;

    public FrozenByteKeyMap() {
        this.mutable = true;
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            LogUtil.throwUnsupported();
        }
    }

    public final FrozenByteKeyMap mutableCopy() {
        if (isEmpty()) {
            return new FrozenByteKeyMap();
        }
        FrozenByteKeyMap frozenByteKeyMap = new FrozenByteKeyMap(this);
        // Needed because the copying constructor leaves mutable false; without this line the copy
        // would be frozen too.
        frozenByteKeyMap.mutable = true;
        return frozenByteKeyMap;
    }

    @Override
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        if (isEmpty()) {
            // An empty map returns the shared empty set rather than the LinkedHashMap view.
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        Map map = (Map) o;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        // Byte array values are compared by content
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Keys are found through the other map's own containsKey and get; only values get the
            // byte array content check.
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object other = map.get(entry.getKey());
            boolean same = value instanceof byte[] && other instanceof byte[]
                    ? Arrays.equals((byte[]) value, (byte[]) other) : value.equals(other);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            Object key = entry.getKey();
            int keyHash;
            if (key instanceof byte[]) {
                byte[] keyBytes = (byte[]) key;
                int length = keyBytes.length;
                Charset charset = Charsets.UTF_8;
                // Byte arrays hash by content, seeded with the length. Bytes {1, 2} start at 2,
                // then 2*31+1 = 63, then 63*31+2 = 1955. A result of 0 becomes 1.
                keyHash = length;
                for (int i3 = 0; i3 < length; i3++) {
                    keyHash = (keyHash * 31) + keyBytes[i3];
                }
                if (keyHash == 0) {
                    keyHash = 1;
                }
            } else {
                keyHash = key.hashCode();
            }
            Object value = entry.getValue();
            int i2 = 1;
            if (value instanceof byte[]) {
                byte[] bArr = (byte[]) value;
                int length = bArr.length;
                Charset charset = Charsets.UTF_8;
                int i3 = length;
                for (int i4 = 0; i4 < length; i4++) {
                    i3 = (i3 * 31) + bArr[i4];
                }
                if (i3 != 0) {
                    i2 = i3;
                }
            } else {
                i2 = value.hashCode();
            }
            // Summing the key hash XOR the value hash of each entry makes the result independent
            // of iteration order.
            i += keyHash ^ i2;
        }
        return i;
    }

    @Override
    public final Object put(Object key, Object obj) {
        ensureMutable();
        Charset charset = Charsets.UTF_8;
        // Calling getClass on a null key or value throws NullPointerException before the map
        // changes.
        key.getClass();
        obj.getClass();
        return super.put(key, obj);
    }

    @Override
    public final void putAll(Map map) {
        ensureMutable();
        // All entries are checked before super.putAll, so a null anywhere leaves the map
        // unchanged.
        for (Object key : map.keySet()) {
            Charset charset = Charsets.UTF_8;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }

    public FrozenByteKeyMap(Map map) {
        super(map);
    }
}
