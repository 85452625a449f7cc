/*
 * Keeps two hash maps. Groups maps a string to a LinkedHashMap whose size getGroupSize reports.
 * Entries serves as a per-key count that releaseKey decrements and as the class-to-WrapperSpec
 * table that register fills. The second constructor copies both maps from a PrimitiveRegistry's
 * constructors and wrappers. Only getGroupSize is synchronized; releaseKey and register are not.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ObjectRegistry {
    public final HashMap groups;
    public final HashMap entries;

    /**
     * Every value of i, the two explicit cases included, starts with two empty maps.
     */
    public ObjectRegistry(int i) {
        switch (i) {
            case 1:
                this.groups = new HashMap();
                this.entries = new HashMap();
                return;
            case 2:
                this.groups = new HashMap();
                this.entries = new HashMap();
                return;
            default:
                this.groups = new HashMap();
                this.entries = new HashMap();
                return;
        }
    }

    public ObjectRegistry(PrimitiveRegistry primitiveRegistry) {
        this.groups = new HashMap(primitiveRegistry.constructors);
        this.entries = new HashMap(primitiveRegistry.wrappers);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public final synchronized int getGroupSize(String str) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.groups.get(str);
        if (linkedHashMap == null) {
            return 0;
        }
        return linkedHashMap.size();
    }

    public final KeyCount releaseKey(String str) {
        HashMap hashMap = this.entries;
        Integer num = (Integer) hashMap.get(str);
        // A missing key counts as 0, and the count never goes below 0. A stored 3 becomes 2 and is
        // kept; a stored 1 or a missing key gives 0, and the key is removed.
        int iMax = Math.max(0, (num == null ? 0 : num.intValue()) - 1);
        if (iMax == 0) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, Integer.valueOf(iMax));
        }
        return new KeyCount(str, iMax);
    }

    /**
     * Kinds 0–3 map to fixed primitive classes, and any other kind maps to PublicKeyVerify. The
     * first registration for a class wins.
     */
    public final void register(WrapperSpec wrapper) {
        Class cls;
        switch (wrapper.kind) {
            case 0:
                cls = com.google.crypto.tink.Aead.class;
                break;
            case 1:
                cls = com.google.crypto.tink.DeterministicAead.class;
                break;
            case 2:
                cls = com.google.crypto.tink.Mac.class;
                break;
            case 3:
                cls = com.google.crypto.tink.PublicKeySign.class;
                break;
            default:
                cls = com.google.crypto.tink.PublicKeyVerify.class;
                break;
        }
        HashMap map = this.entries;
        // Equality is checked in both directions. An equal re-registration returns silently, while
        // a differing one only logs and also leaves the existing wrapper in place.
        if (map.containsKey(cls)) {
            WrapperSpec existing = (WrapperSpec) map.get(cls);
            if (existing.equals(wrapper) && wrapper.equals(existing)) {
                return;
            }
            AppLog.v(cls, "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type");
            return;
        }
        map.put(cls, wrapper);
    }
}
