package unnamed;

import java.nio.ByteBuffer;

/** One emoji's flatbuffer table: d is the buffer, a the table's position in it. */
public final class MetadataItem {
    public int a;
    public Object d;

    /** The offset of a field from its vtable slot, or 0 when the table lacks the field. */
    public int a(int vtableOffset) {
        ByteBuffer buffer = (ByteBuffer) d;
        int vtable = a - buffer.getInt(a);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
