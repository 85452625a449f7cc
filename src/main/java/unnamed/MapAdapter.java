/*
 * Reads and writes a map as one structure of alternating elements, with keys going through
 * SerializationHelpers.INSTANCE and values through the wrapped valueAdapter. Both directions
 * describe that structure with keyAdapter, which is built from the string descriptor and the
 * value's status; getStatus returns the same keyAdapter. load decodes into a LinkedHashMap, so
 * keys come back in the order they were first read.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapAdapter implements ValueStore {
    public final ValueStore valueAdapter;
    public final KeyAdapter keyAdapter;

    public MapAdapter(ValueStore valueAdapter) {
        this.valueAdapter = valueAdapter;
        this.keyAdapter = new KeyAdapter(SerializationHelpers.STRING_DESCRIPTOR, valueAdapter.getStatus());
    }

    @Override
    public Object load(JsonReaderLike input) {
        LinkedHashMap result = new LinkedHashMap<>();
        // The map is still empty here, so this is 0 and keyIndex equals the index the decoder
        // returns.
        int resultIndex = result.size() * 2;

        JsonReaderLike reader = input.beginStructure(this.getStatus());

        while (true) {
            int index = reader.decodeIndex(this.getStatus());
            // An index of -1 ends the structure.
            if (index == -1) {
                break;
            }

            int keyIndex = resultIndex + index;
            Object key = reader.decodeElement(this.keyAdapter, keyIndex, SerializationHelpers.INSTANCE, null);
            int valueIndex = reader.decodeIndex(this.keyAdapter);
            // A value must sit at the index right after its key: a key at 4 needs its value at 5.
            // Any other index is reported through Logger4.raise below.
            if (valueIndex == keyIndex + 1) {
                boolean containsKey = result.containsKey(key);

                Object resultValue;
                // For a repeated key whose value kind is not ScalarKind, the stored value is
                // handed to decodeElement to build on. Otherwise the new value replaces it.
                if (containsKey && !(this.valueAdapter.getStatus().getTarget() instanceof ScalarKind)) {
                    // Merge into the value already stored under this key
                    resultValue = reader.decodeElement(this.keyAdapter, valueIndex, this.valueAdapter,
                            CollectionUtils.getValue(result, key));
                } else {
                    resultValue = reader.decodeElement(this.keyAdapter, valueIndex, this.valueAdapter, null);
                }

                result.put(key, resultValue);
                continue;
            }

            Logger4.raise(ConcatHelpers.concatIntPair(keyIndex, valueIndex, "Value must follow key in a map, index for key: ", ", returned index for value: "));
        }

        reader.endStructure(this.getStatus());
        return result;
    }

    @Override
    public final void store(AppCache encoder, Object value) {
        Map map = (Map) value;
        map.size();
        AppCache keyEncoder = encoder.beginStructure(this.keyAdapter);
        int index = 0;
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            Object mapValue = entry.getValue();
            // Each entry takes two consecutive indices, key then value, so the second entry writes
            // indices 2 and 3.
            int keyIndex = index + 1;
            keyEncoder.encodeElement(this.keyAdapter, index, SerializationHelpers.INSTANCE, key);
            int valueIndex = index + 2;
            keyEncoder.encodeElement(this.keyAdapter, keyIndex, this.valueAdapter, mapValue);
            index = valueIndex;
        }

        keyEncoder.endStructure(this.keyAdapter);
    }

    @Override
    public final TreeNode getStatus() {
        return this.keyAdapter;
    }
}
