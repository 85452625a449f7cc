package unnamed;

import java.util.Arrays;

/** An immutable run of bytes, equal to another with the same bytes; used as a key. */
public final class ByteString4 {
    private final byte[] data;

    /** Copies the first length bytes of source. */
    public ByteString4(byte[] source, int length) {
        this.data = Arrays.copyOf(source, length);
    }

    public static ByteString4 of(byte[] bytes) {
        return new ByteString4(bytes, bytes.length);
    }

    public static ByteString4 copyFrom(byte[] bytes) {
        return new ByteString4(bytes, bytes.length);
    }

    public final byte[] toByteArray() {
        return data.clone();
    }

    /** A copy of the bytes. */
    public final byte[] getBytes() {
        return data.clone();
    }

    /** The bytes as a key's output prefix (a copy), for a verifier to check and strip. */
    public final byte[] getPrefix() {
        return data.clone();
    }

    public final int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteString4 && Arrays.equals(data, ((ByteString4) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return "Bytes(" + hex + ")";
    }
}
