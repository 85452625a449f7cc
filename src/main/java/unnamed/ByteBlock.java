package unnamed;

import java.util.Arrays;

/**
 * An immutable run of bytes: a length-delimited protobuf field, a request's options, or text kept
 * as UTF-8 (utf8 caches the string it was made from, when there was one).
 */
public final class ByteBlock {
    public static final ByteBlock EMPTY = new ByteBlock(new byte[0]);

    public final byte[] data;
    public String utf8;

    public ByteBlock(byte[] data) {
        this.data = data;
    }

    public static ByteBlock copyOf(byte[] bytes, int offset, int length) {
        return new ByteBlock(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    public final byte byteAt(int index) {
        return data[index];
    }

    public final int length() {
        return data.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteBlock && Arrays.equals(data, ((ByteBlock) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
