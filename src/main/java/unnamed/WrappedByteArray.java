/*
 * ByteSequence backed by a whole byte array with no offset. Reads index straight into the array.
 * substring returns EMPTY or a BoundedByteString3 over the same array, and writeTo sends every
 * byte. equalsOther compares content directly with another WrappedByteArray or a
 * BoundedByteString3 range, and otherwise asks the other sequence to compare.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class WrappedByteArray extends ByteSequence {
    public final byte[] bytes;

    public WrappedByteArray(byte[] bytes) {
        // getClass() forces a NullPointerException on a null array.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public final byte byteAt(int index) {
        // An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException.
        return this.bytes[index];
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final ByteSequence substring(int beginIndex, int endIndex) {
        // The range check supplies the length; zero length returns the shared EMPTY rather than a
        // new view.
        int length = checkRange(beginIndex, endIndex, this.bytes.length);
        return length == 0 ? EMPTY : new BoundedByteString3(this.bytes, beginIndex, length);
    }

    @Override
    public final void copyTo(int count, byte[] target) {
        // Copies the first count bytes to the start of target; a count larger than either array
        // throws IndexOutOfBoundsException.
        System.arraycopy(this.bytes, 0, target, 0, count);
    }

    @Override
    public final void writeTo(ByteOutput output) throws IOException {
        byte[] data = this.bytes;
        output.write(data, 0, data.length);
    }

    @Override
    public final boolean equalsOther(ByteSequence other) {
        int size;
        int otherSize;

        if (other instanceof WrappedByteArray) {
            // Same-type comparison checks length and every byte.
            return Arrays.equals(this.bytes, ((WrappedByteArray) other).bytes);
        }

        // This sequence must be no longer than the bounded one, or IllegalArgumentException is
        // thrown.
        if (other instanceof BoundedByteString3) {
            BoundedByteString3 bounded = (BoundedByteString3) other;
            size = size();
            otherSize = bounded.length;
            if (size > otherSize) {
                StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 18 + String.valueOf(size).length());
                sb.append("Length too large: ");
                sb.append(size);
                sb.append(size);
                throw new IllegalArgumentException(sb.toString());
            }
            if (size > otherSize) {
                StringBuilder sb2 = new StringBuilder(String.valueOf(size).length() + 27 + String.valueOf(otherSize).length());
                sb2.append("Ran off end of other: 0, ");
                sb2.append(size);
                sb2.append(", ");
                sb2.append(otherSize);
                throw new IllegalArgumentException(sb2.toString());
            }

            if (other instanceof WrappedByteArray) {
                return rangeEquals(this.bytes, 0, ((WrappedByteArray) other).bytes, 0, size);
            }
            if (other instanceof BoundedByteString3) {
                // Compares this array from index 0 with the bounded array from its offset, over
                // this sequence's size.
                return rangeEquals(this.bytes, 0, bounded.bytes, bounded.offset, size);
            }

            return other.substring(0, size).equals(substring(0, size));
        }

        // Any other sequence type decides the comparison itself.
        return other.equalsOther(this);
    }

    @Override
    public final int partialHash(int hash, int length) {
        byte[] bytes = this.bytes;
        // Folds bytes 0 to length - 1 into the running hash through ByteHashing.
        return ByteHashing.partialHash(hash, 0, length, bytes);
    }
}
