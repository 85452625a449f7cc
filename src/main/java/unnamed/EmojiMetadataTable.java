package unnamed;

import java.nio.ByteBuffer;

/**
 * Root table of the emoji metadata flatbuffer. Field 4 is the format version, field 6 the vector
 * of glyph item tables that GridLayoutResult (kind 10) indexes.
 */
public final class EmojiMetadataTable extends GlyphTable {

    public EmojiMetadataTable(ByteBuffer buffer) {
        super(buffer, rootPosition(buffer));
    }

    public int version() {
        return readInt(4, 0);
    }

    public int listLength() {
        return vectorLength(6);
    }

    /** Points out at the glyph item at index and returns it. */
    public GlyphTable item(GlyphTable out, int index) {
        int element = vectorStart(6) + index * 4;
        out.init(buffer, element + buffer.getInt(element));
        return out;
    }
}
