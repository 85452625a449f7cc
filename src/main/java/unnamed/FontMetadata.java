package unnamed;

import java.nio.ByteBuffer;

/** The emoji metadata table of a font: a flat-buffer table at tablePosition with its vtable. */
public final class FontMetadata {
    public ByteBuffer buffer;
    public int tablePosition;
    public int vtableStart;
    public int vtableSize;

    /** Absolute offset of field slot {@code vtableOffset}, or 0 when the table lacks it. */
    public final int fieldOffset(int vtableOffset) {
        if (vtableOffset >= vtableSize) return 0;
        int offset = buffer.getShort(vtableStart + vtableOffset);
        return offset == 0 ? 0 : tablePosition + offset;
    }
}
