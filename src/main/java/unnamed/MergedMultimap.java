/*
 * Merges the key/value pairs of two MetadataBase bundles into one read-only, insertion-ordered
 * map, then replays them to a HandlerRegistry. For keys with the nullable flag, every value from
 * both bundles is collected into an unmodifiable list, first bundle then second. For other keys
 * only the last value is kept, so the second bundle overrides the first. dispatch sends list keys
 * through dispatchAll and single values through dispatch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MergedMultimap extends KeyedValueSet {
    public final Map entries;

    public MergedMultimap(MetadataBase baseBundle, MetadataBase baseBundle2) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        mergeInto(linkedHashMap, baseBundle);
        mergeInto(linkedHashMap, baseBundle2);
        // The lists are made unmodifiable only after both bundles are merged, because mergeInto
        // must still be able to append to them.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            NamedKey key = (NamedKey) entry.getKey();
            Object value = entry.getValue();
            if (key.nullable) {
                entry.setValue(Collections.unmodifiableList((List) value));
            }
        }
        entries = Collections.unmodifiableMap(linkedHashMap);
    }

    /**
     * Walks the bundle by index in keyAt/valueAt order. Each value goes through key.type.cast,
     * which throws ClassCastException if the value is not of the key's type.
     */
    public static void mergeInto(LinkedHashMap linkedHashMap, MetadataBase baseBundle) {
        for (int i = 0; i < baseBundle.keyCount(); i++) {
            NamedKey key = baseBundle.keyAt(i);
            Object obj = linkedHashMap.get(key);
            boolean required = key.nullable;
            Class type = key.type;
            if (required) {
                List list = (List) obj;
                if (list == null) {
                    list = new ArrayList();
                    linkedHashMap.put(key, list);
                }
                // A key present in both bundles gives a list such as [a, b] here, while a non-list
                // key ends up holding only b.
                list.add(type.cast(baseBundle.valueAt(i)));
            } else {
                // Putting again keeps the key's position from its first insertion in the
                // LinkedHashMap, so order follows the first bundle to mention each key.
                linkedHashMap.put(key, type.cast(baseBundle.valueAt(i)));
            }
        }
    }

    @Override
    public final void dispatch(HandlerRegistry handlerRegistry, ValueVisitor handlerContext) {
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            NamedKey key = (NamedKey) entry.getKey();
            Object value = entry.getValue();
            if (key.nullable) {
                handlerRegistry.dispatchAll(key, ((List) value).iterator(), handlerContext);
            } else {
                handlerRegistry.dispatch(key, value, handlerContext);
            }
        }
    }

    @Override
    public final int size() {
        return entries.size();
    }

    @Override
    public final Set keySet() {
        return entries.keySet();
    }
}
