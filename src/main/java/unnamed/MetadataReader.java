package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the emoji metadata in an emoji font file: the OpenType table directory gives the 'meta'
 * table, whose data maps give the 'Emji' entry; that entry is the metadata flatbuffer, returned as
 * its root table.
 */
public final class MetadataReader {
    private static final int META_TAG = 0x6D657461; // "meta"
    private static final int EMJI_TAG = 0x456D6A69; // "Emji"

    private MetadataReader() {
    }

    public static EmojiMetadataTable read(ByteBuffer fontBuffer) throws IOException {
        ByteBuffer buffer = fontBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(0);
        // Offset table: sfnt version, table count, then three search fields.
        buffer.getInt();
        int tableCount = buffer.getShort() & 0xFFFF;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        buffer.position(buffer.position() + 6);
        long metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            int tag = buffer.getInt();
            buffer.getInt(); // checksum
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt(); // length
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset < 0) {
            throw new IOException("Cannot read metadata.");
        }
        // 'meta' header: version, flags, reserved, data map count; then (tag, offset, length) maps
        // with offsets from the start of the table.
        buffer.position((int) metaOffset + 12);
        long mapCount = buffer.getInt() & 0xFFFFFFFFL;
        for (long i = 0; i < mapCount; i++) {
            int tag = buffer.getInt();
            long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt(); // length
            if (tag == EMJI_TAG) {
                ByteBuffer data = fontBuffer.duplicate();
                data.position((int) (metaOffset + dataOffset));
                ByteBuffer slice = data.slice();
                return new EmojiMetadataTable(slice);
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
