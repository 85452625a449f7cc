/*
 * Acts as the serialized form of an ImmutableMap. The constructor copies its entries into parallel
 * key and value arrays in iteration order. On deserialization, readResolve rebuilds a map from
 * those arrays through a TaggedHolder2 builder.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public final class SerializedImmutableMap implements Serializable {
    private static final long serialVersionUID = 0;
    public final Object[] keys;
    public final Object[] values;

    public SerializedImmutableMap(ImmutableMap map) {
        // Both arrays are sized from SizedMap.size, which must match the entry count or the copy
        // loop overruns or leaves trailing nulls.
        this.keys = new Object[((SizedMap) map).size];
        this.values = new Object[((SizedMap) map).size];

        Iterator iterator = map.entrySet().internalIterator();
        int index = 0;

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            this.keys[index] = entry.getKey();
            this.values[index] = entry.getValue();
            index++;
        }
    }

    public final Object readResolve() {
        Object[] keyArray = this.keys;
        if (!((Object) keyArray instanceof KeySetView)) {
            // The builder is presized to the key count, and pairs are added index by index, so
            // keys[i] stays paired with values[i] and the original order is kept.
            TaggedHolder2 builder = new TaggedHolder2(keyArray.length);
            int i = 0;
            while (true) {
                Object[] currentKeys = this.keys;
                if (i >= currentKeys.length) {
                    return builder.build(true);
                }
                builder.put4(currentKeys[i], this.values[i]);
                i++;
            }
        } else {
            KeySetView keySet = (KeySetView) (Object) keyArray;
            ReadOnlyCollection valueCollection = (ReadOnlyCollection) (Object) this.values;
            TaggedHolder2 builder = new TaggedHolder2(keySet.size());
            Iterator keyIterator = keySet.internalIterator();
            Iterator valueIterator = valueCollection.internalIterator();
            while (keyIterator.hasNext()) {
                builder.put(keyIterator.next(), valueIterator.next());
            }
            return builder.build(true);
        }
    }
}
