package unnamed;

/**
 * A buffer of bytes read from the front. Writable bytes are the room left behind the readable ones.
 */
public interface ReadableBuffer {
    int readableBytes();

    int writableBytes();

    int readUnsignedByte();

    void readBytes(byte[] dest, int offset, int length);

    void skipBytes(int length);

    boolean markSupported();

    void mark();

    void reset();

    void close();
}
