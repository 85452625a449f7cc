package unnamed;

import java.nio.ByteBuffer;

/**
 * The emoji font's metadata list: a flatbuffer table whose field 6 is the vector of glyph entries
 * (GlyphMetadataItem tables). SharedState kind 8 indexes it.
 */
public final class FontMetadataTable {
    public final ByteBuffer buffer;
    public final int position;

    public FontMetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Where the field at vtableOffset starts, relative to position; 0 when the field is absent. */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** The glyph entry at index of the list vector (field 6). */
    public GlyphMetadataItem item(int index) {
        int offset = fieldOffset(6);
        int vectorPosition = offset + position;
        int elements = buffer.getInt(vectorPosition) + vectorPosition + 4;
        int element = elements + index * 4;
        return new GlyphMetadataItem(buffer, element + buffer.getInt(element));
    }
}
