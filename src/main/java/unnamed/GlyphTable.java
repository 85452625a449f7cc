package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A table of the emoji metadata flatbuffer: its buffer and the table's start. fieldOffset reads
 * the vtable: the offset of a field inside the table, 0 when the field is absent. For a glyph item
 * field 4 is its id, 12/14 width/height and 16 its codepoint vector.
 */
public class GlyphTable {
    public ByteBuffer buffer;
    public int position;

    public GlyphTable() {
    }

    public GlyphTable(ByteBuffer buffer, int position) {
        init(buffer, position);
    }

    public final void init(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public final int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Start of the vector stored in the field (after its length), or 0 when absent. */
    public final int vectorStart(int vtableOffset) {
        int offset = fieldOffset(vtableOffset);
        if (offset == 0) {
            return 0;
        }
        int at = position + offset;
        return at + buffer.getInt(at) + 4;
    }

    public final int vectorLength(int vtableOffset) {
        int offset = fieldOffset(vtableOffset);
        if (offset == 0) {
            return 0;
        }
        int at = position + offset;
        return buffer.getInt(at + buffer.getInt(at));
    }

    public final int readInt(int vtableOffset, int fallback) {
        int offset = fieldOffset(vtableOffset);
        return offset != 0 ? buffer.getInt(position + offset) : fallback;
    }

    public final short readShort(int vtableOffset, short fallback) {
        int offset = fieldOffset(vtableOffset);
        return offset != 0 ? buffer.getShort(position + offset) : fallback;
    }

    /** The root table of a flatbuffer, read little-endian from the buffer's current position. */
    public static int rootPosition(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getInt(buffer.position()) + buffer.position();
    }
}
