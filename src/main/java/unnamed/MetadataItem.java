package unnamed;

import java.nio.ByteBuffer;

/** One emoji's flatbuffer table: buffer is the buffer, position the table's position in it. */
public final class MetadataItem {
    public int position;
    public Object buffer;

    /** The offset of a field from its vtable slot, or 0 when the table lacks the field. */
    public int fieldOffset(int vtableOffset) {
        ByteBuffer buffer = (ByteBuffer) this.buffer;
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
