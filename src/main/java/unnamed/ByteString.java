package unnamed;

import android.util.Base64;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable run of bytes, as the buffers, sinks and the header writer of the HTTP code
 * (Buffer2, HpackWriter, SegmentedByteString) pass it around. SegmentedByteString keeps its bytes
 * in several arrays and overrides every method that reads them.
 */
public class ByteString implements Serializable {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;
    public transient int cachedHashCode;

    public ByteString(byte[] data) {
        this.data = data;
    }

    /** The first length bytes of source, copied. */
    public ByteString(byte[] source, int length) {
        this(Arrays.copyOf(source, length));
    }

    public static ByteString of(byte[] bytes) {
        return new ByteString(bytes.clone());
    }

    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(bytes.clone());
    }

    public static ByteString copyFrom(byte[] bytes, int offset, int length) {
        return new ByteString(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    // The short names some callers use for size and getByte.
    public int d() {
        return size();
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String base64() {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The same bytes with A-Z turned into a-z; this one when there is nothing to change. */
    public ByteString toAsciiLowercase() {
        for (int i = 0; i < data.length; i++) {
            byte c = data[i];
            if (c >= 'A' && c <= 'Z') {
                byte[] lowered = data.clone();
                for (int j = i; j < lowered.length; j++) {
                    byte b = lowered[j];
                    if (b >= 'A' && b <= 'Z') {
                        lowered[j] = (byte) (b + ('a' - 'A'));
                    }
                }
                return new ByteString(lowered);
            }
        }
        return this;
    }

    /** Whether byteCount bytes from offset equal those of other from otherOffset; false out of range. */
    public boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] other) {
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (getByte(offset + i) != other[otherOffset + i]) {
                return false;
            }
        }
        return true;
    }

    /** Whether the first byteCount bytes of this and other are equal. */
    public boolean prefixEquals(ByteString other, int byteCount) {
        if (size() < byteCount || other.size() < byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (getByte(i) != other.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    /** Same as prefixEquals: this starts with the first byteCount bytes of other. */
    public boolean rangeEquals(ByteString other, int byteCount) {
        return prefixEquals(other, byteCount);
    }

    /** Appends the first byteCount bytes to the buffer. */
    public void write(Buffer2 buffer, int byteCount) {
        buffer.write(data, 0, byteCount);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString)) {
            return false;
        }
        ByteString that = (ByteString) other;
        return that.size() == size() && prefixEquals(that, size());
    }

    @Override
    public int hashCode() {
        int cached = cachedHashCode;
        if (cached == 0) {
            cached = Arrays.hashCode(data);
            cachedHashCode = cached;
        }
        return cached;
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder(size() * 2);
        for (int i = 0; i < size(); i++) {
            hex.append(String.format("%02x", getByte(i) & 0xff));
        }
        return "[size=" + size() + " hex=" + hex + "]";
    }
}
