/*
 * Metadata store kept as one flat array of alternating keys and values, where count is the number
 * of pairs. Pair i has its key at slot 2i and its value at slot 2i+1. Lookups scan the keys
 * linearly and return the first match, so a repeatable key yields only its earliest value by key,
 * and later values are reached by index.
 */
package unnamed;

import java.util.Arrays;

public final class MetadataMap extends MetadataBase {
    public Object[] entries;
    public int count;

    @Override
    public final Object getValue(NamedKey metadataKey) {
        int indexOfKey = indexOfKey(metadataKey);
        if (indexOfKey != -1) {
            // The value is cast to the key's declared type; for example, pair index 2 reads slot
            // 5.
            return metadataKey.type.cast(this.entries[indexOfKey + indexOfKey + 1]);
        }
        return null;
    }

    public final void putValue(NamedKey metadataKey, Object value) {
        // Repeatable keys (nullable) are always appended, so they can hold several values. Other
        // keys replace an existing value in place.
        if (!metadataKey.nullable) {
            int indexOfKey = indexOfKey(metadataKey);
            if (indexOfKey != -1) {
                Object[] objArr = this.entries;
                JsonParser.checkNotNull(value, "metadata value");
                objArr[indexOfKey + indexOfKey + 1] = value;
                return;
            }
        }
        int i = this.count + 1;
        Object[] objArr2 = this.entries;
        int length = objArr2.length;
        // The array doubles when one more pair would not fit: with length 4 and count 2, three
        // pairs need 6 slots, so the array grows to 8.
        if (i + i > length) {
            this.entries = Arrays.copyOf(objArr2, length + length);
        }
        Object[] objArr3 = this.entries;
        int i2 = this.count;
        int i3 = i2 + i2;
        objArr3[i3] = metadataKey;
        // Null values are rejected on both the append path and the replace path.
        JsonParser.checkNotNull(value, "metadata value");
        objArr3[i3 + 1] = value;
        this.count++;
    }

    public final int indexOfKey(NamedKey metadataKey) {
        for (int i = 0; i < this.count; i++) {
            if (this.entries[i + i].equals(metadataKey)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Metadata{");
        for (int i = 0; i < this.count; i++) {
            sb.append(" '");
            sb.append(this.entries[i + i]);
            sb.append("': ");
            // The output looks like Metadata{ 'a': 1 'b': 2 }.
            sb.append(this.entries[i + i + 1]);
        }
        sb.append(" }");
        return sb.toString();
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final NamedKey getKey(int i) {
        if (i < this.count) {
            return (NamedKey) this.entries[i + i];
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object getValueAt(int i) {
        if (i < this.count) {
            return this.entries[i + i + 1];
        }
        throw new IndexOutOfBoundsException();
    }
}
