/*
 * Merges the key/value entries of two AppHelpers sources into one fixed, insertion-ordered view
 * keyed by NamedKey. Keys flagged nullable collect every value from both sources, first then
 * second, in an unmodifiable list. Other keys keep the last value seen, so the second source wins.
 * writeTo replays the map to an EntryWriter, using visitAll for list keys and visit otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MergedMultimapView extends KeyValueSource {
    public final Map values;

    public MergedMultimapView(AppHelpers first, AppHelpers second) {
        LinkedHashMap<NamedKey, Object> builder = new LinkedHashMap<>();
        collectEntries(builder, first);
        collectEntries(builder, second);

        for (Map.Entry<NamedKey, Object> entry : builder.entrySet()) {
            if (entry.getKey().nullable) {
                // setValue on a LinkedHashMap entry during iteration is not a structural change,
                // so the loop can wrap each list in place.
                entry.setValue(Collections.unmodifiableList((List<?>) entry.getValue()));
            }
        }

        this.values = Collections.unmodifiableMap(builder);
    }

    public static void collectEntries(LinkedHashMap<NamedKey, Object> result, AppHelpers source) {
        for (int i = 0; i < source.getMode(); i++) {
            NamedKey key = source.getEntry(i);
            Object existing = result.get(key);
            if (key.nullable) {
                List<Object> list = (List<Object>) existing;
                if (list == null) {
                    list = new ArrayList<>();
                    result.put(key, list);
                }
                // key.type.cast throws ClassCastException if a value is not of the key's type,
                // aborting the whole merge.
                list.add(key.type.cast(source.getValueAt(i)));
            } else {
                // A repeated plain key is overwritten but keeps its first insertion position in
                // the LinkedHashMap.
                result.put(key, key.type.cast(source.getValueAt(i)));
            }
        }
    }

    @Override
    public final void writeTo(EntryWriter writer, WriteContext partial) {
        for (Map.Entry<NamedKey, Object> entry : (Set<Map.Entry<NamedKey, Object>>) values.entrySet()) {
            NamedKey key = entry.getKey();
            Object value = entry.getValue();
            if (key.nullable) {
                List<Object> values = (List) value;
                writer.visitAll(
                        key, values.iterator(), partial);
            } else {
                writer.visit(key, value, partial);
            }
        }
    }

    @Override
    public final Set keys() {
        return this.values.keySet();
    }

    @Override
    public final int size() {
        return this.values.size();
    }
}
