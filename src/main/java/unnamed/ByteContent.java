package unnamed;

/** Bytes read whole from a stream (ResponseConverter.convert); buffered says the read was sized from its file. */
public final class ByteContent {
    public final byte[] bytes;
    public final boolean buffered;

    public ByteContent(byte[] bytes, boolean buffered) {
        this.bytes = bytes;
        this.buffered = buffered;
    }

    public static ByteContent wrap(byte[] bytes, boolean buffered) {
        return new ByteContent(bytes, buffered);
    }
}
