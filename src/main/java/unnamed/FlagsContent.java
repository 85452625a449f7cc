package unnamed;

/** The inflated content of a flags blob: its bytes as read. */
public final class FlagsContent {
    public static final FlagsContent EMPTY = new FlagsContent(new byte[0]);
    public final byte[] bytes;

    public FlagsContent(byte[] bytes) {
        this.bytes = bytes;
    }

    public static FlagsContent read(byte[] bytes) {
        return bytes.length == 0 ? EMPTY : new FlagsContent(bytes);
    }
}
