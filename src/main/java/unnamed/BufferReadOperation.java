package unnamed;

/** Reads {@code length} bytes from a buffer into a destination of its own type. */
public interface BufferReadOperation {
    int read(InputBuffer buffer, int length, Object dst, int dstOffset);
}
