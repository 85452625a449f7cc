/*
 * Adds a HashMap index to SafeIterableMap so that get finds a key's ListNode directly; remove
 * updates both the base map and the index.
 */
package unnamed;

import java.util.HashMap;

public final class ObjectMap extends SafeIterableMap {
    public final HashMap mHashMap = new HashMap();

    @Override
    public final ListNode get(Object k) {
        return (ListNode) mHashMap.get(k);
    }

    @Override
    public final Object remove(Object key) {
        Object removed = super.remove(key);
        mHashMap.remove(key);
        return removed;
    }
}
