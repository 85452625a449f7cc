package unnamed;

import java.nio.ByteBuffer;

/**
 * One glyph of the emoji font's metadata, a flatbuffer table: field 4 its id, field 16 the
 * vector of codepoints that make up the emoji.
 */
public final class GlyphMetadataItem {
    public final ByteBuffer buffer;
    public final int position;

    public GlyphMetadataItem(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Where the field at vtableOffset starts, relative to position; 0 when the field is absent. */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** The codepoint at index of the codepoints vector (field 16). */
    public int codepointAt(int index) {
        int offset = fieldOffset(16);
        if (offset == 0) {
            return 0;
        }
        int vectorPosition = offset + position;
        int elements = buffer.getInt(vectorPosition) + vectorPosition + 4;
        return buffer.getInt(elements + index * 4);
    }
}
