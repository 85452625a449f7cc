/*
 * Serialization proxy for BaseMap. It writes a zero flags byte, the entry count, then each key and
 * value in turn, and reads the same layout back into a new map. readResolve swaps the holder for
 * the map, so deserialization yields the map itself.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

public final class SerializedMapHolder implements Externalizable {

    public BaseMap map;

    private static final long serialVersionUID = 0L;

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        output.writeByte(0);
        // The count comes from map.count, not from iterating, and the reader trusts it to match
        // the pairs. For example, {a=1, b=2} is written as 0, 2, a, 1, b, 2.
        output.writeInt(map.count);
        for (Map.Entry entry : (Iterable<Map.Entry>) (MapViewCollection) map.entrySet()) {
            output.writeObject(entry.getKey());
            output.writeObject(entry.getValue());
        }
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        byte flags = input.readByte();
        if (flags != 0) {
            throw new InvalidObjectException(ConcatHelpers.concatIntString(flags, "Unsupported flags value: "));
        } else {
            int size = input.readInt();
            if (size >= 0) {
                var mb = new BaseMap(size);
                for (int i = 0; i < size; i++) {
                    var key = input.readObject();
                    var value = input.readObject();
                    mb.put(key, value);
                }
                map = mb.build();
            }
            else {
                DebugLog.reportInvalidValue("Illegal size value: ", size);
            }
        }
    }

    @SuppressWarnings("unused")
    private Object readResolve() {
        return map;
    }
}
