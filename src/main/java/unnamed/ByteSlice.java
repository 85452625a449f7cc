package unnamed;

import java.nio.ByteBuffer;

/** A view of part of a byte array: buffer's position 0 is the slice's first byte. */
public final class ByteSlice {
    public final int position;
    public final ByteBuffer buffer;

    public ByteSlice(int position, ByteBuffer buffer) {
        this.position = position;
        this.buffer = buffer;
    }
}
