/*
 * Byte sequence backed by a whole array, starting at offset 0. equals accepts any ByteIterable:
 * sizes must match, empty sequences are equal, other kinds decide for themselves, and two views
 * compare cached hashes before scanning bytes.
 */
package unnamed;

public class ByteArrayView extends IterableCollection {
    private static final long serialVersionUID = 1;
    public final byte[] bytes;

    public ByteArrayView(byte[] bytes) {
        hash = 0;
        // getClass() throws NullPointerException on a null array, so construction fails right
        // away.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public void copyBytes(int length, byte[] target) {
        // Copies the first length bytes into the start of target. A length past either array makes
        // arraycopy throw.
        System.arraycopy(this.bytes, 0, target, 0, length);
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteIterable)
                || size() != ((ByteIterable) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        if (!(obj instanceof ByteArrayView)) {
            // Other implementations decide equality themselves, from their own side.
            return obj.equals(this);
        }
        ByteArrayView byteArrayView = (ByteArrayView) obj;
        int thisHash =
                this.hash;
        int otherHash =
                byteArrayView.hash;
        // A zero hash counts as unknown. Only two known, different hashes prove inequality without
        // a scan.
        if (thisHash != 0
                && otherHash != 0
                && thisHash != otherHash) {
            return false;
        }
        int length = size();
        if (length > byteArrayView.size()) {
            SizeChecks.reportSizeMismatch(length, size());
            return false;
        }
        if (length > byteArrayView.size()) {
            throw new IllegalArgumentException(
                    ConcatHelpers.buildIntString(length, "Ran off end of other: 0, ", ", ")
                            .append(byteArrayView.size())
                            .toString());
        }
        byte[] otherBytes = byteArrayView.bytes;
        // The scan starts at each side's getOffset, which can be overridden to view part of an
        // array.
        int end = getOffset() + length;
        int thisIndex = getOffset();
        int otherIndex = byteArrayView.getOffset();
        while (thisIndex < end) {
            if (this.bytes[thisIndex] != otherBytes[otherIndex]) {
                return false;
            }
            thisIndex++;
            otherIndex++;
        }
        return true;
    }

    public int getOffset() {
        return 0;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }
}
