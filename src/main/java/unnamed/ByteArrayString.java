/*
 * An immutable byte sequence backed by a byte array. Every read, copy, hash and view passes
 * through getOffsetIndex and size, which are 0 and the array length here. Both are non-final, so a
 * subclass can expose a window of a larger array. Equality is cheap first, checking size,
 * emptiness and cached hashes, before byte comparison in matchesRange. substring returns a view
 * over the same array rather than copying bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class ByteArrayString extends AbstractTreeNode {
    private static final long serialVersionUID = 1L;
    public final byte[] bytes;

    public ByteArrayString(byte[] bArr) {
        // Forces a NullPointerException at construction for a null array, instead of at first use.
        bArr.getClass();
        this.bytes = bArr;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
        codedOutputStream.writeRawBytes(this.bytes, getOffsetIndex(), size());
    }

    @Override
    public final ByteBuffer asReadOnlyByteBuffer() {
        return ByteBuffer.wrap(this.bytes, getOffsetIndex(), size()).asReadOnlyBuffer();
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteSequence) || size() != ((ByteSequence) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        // For another ByteSequence kind of equal size, the comparison is delegated to that
        // object's equals.
        if (!(obj instanceof ByteArrayString)) {
            return obj.equals(this);
        }
        ByteArrayString byteArrayString = (ByteArrayString) obj;
        int i = this.hash;
        int i2 = byteArrayString.hash;
        // A hash of 0 means it has not been computed. The shortcut applies only when both hashes
        // are known and differ.
        if (i != 0 && i2 != 0 && i != i2) {
            return false;
        }
        return matchesRange(byteArrayString, 0, size());
    }

    @Override
    public void copyTo(int i, int i2, int i3, byte[] bArr) {
        System.arraycopy(this.bytes, i, bArr, i2, i3);
    }

    public int getOffsetIndex() {
        return 0;
    }

    @Override
    public byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean matchesRange(AbstractTreeNode abstractTreeNode, int i, int i2) {
        // A length longer than the other sequence calls LogUtil.lengthTooLarge and returns false.
        // A range that fits in length but runs past the end throws. Example: offset 2, length 3
        // against size 4 gives 5 > 4 and throws.
        if (i2 > abstractTreeNode.size()) {
            LogUtil.lengthTooLarge(i2, size());
            return false;
        } else if (i + i2 > abstractTreeNode.size()) {
            throw new IllegalArgumentException(ConcatHelpers.buildMixed(i, i2, "Ran off end of other: ", ", ", ", ").append(abstractTreeNode.size()).toString());
        } else if (abstractTreeNode instanceof ByteArrayString) {
            ByteArrayString byteArrayString = (ByteArrayString) abstractTreeNode;
            byte[] bArr = byteArrayString.bytes;
            int offsetIndex = getOffsetIndex() + i2;
            int offsetIndex2 = getOffsetIndex();
            // Fast path: walks both arrays in step, from this sequence's offset and from the
            // other's offset plus i, and stops at the first differing byte.
            for (int offsetIndex3 = byteArrayString.getOffsetIndex() + i; offsetIndex2 < offsetIndex; offsetIndex3++) {
                if (this.bytes[offsetIndex2] != bArr[offsetIndex3]) {
                    return false;
                }
                offsetIndex2++;
            }
            return true;
        } else {
            // Other node types are compared by taking equal-length substrings of both and using
            // equals.
            return abstractTreeNode.substring(i, i + i2).equals(substring(0, i2));
        }
    }

    @Override
    public final boolean isValidUtf8() {
        int offsetIndex = getOffsetIndex();
        int size = size() + offsetIndex;
        // Checks the UTF-8 form over exactly the visible window [offset, offset + size) using
        // Guava's Utf8.
        return com.google.common.base.Utf8.isWellFormed(this.bytes, offsetIndex, size - offsetIndex);
    }

    @Override
    public final CodedInputStream newCodedInput() {
        return CodedInputStream.newInstance(this.bytes, getOffsetIndex(), size(), true);
    }

    @Override
    public final int partialHash(int i, int i2, int i3) {
        byte[] bArr = this.bytes;
        int offsetIndex = getOffsetIndex() + i2;
        Charset charset = Charsets.UTF_8;
        for (int i4 = offsetIndex; i4 < offsetIndex + i3; i4++) {
            // Continues a hash with multiplier 31 from seed i over i3 bytes starting at i2, using
            // signed bytes. Example: seed 1 with bytes {1, 2} gives 1*31+1 = 32, then 32*31+2 =
            // 994.
            i = (i * 31) + bArr[i4];
        }
        return i;
    }

    @Override
    public final int partialIsValidUtf8(int i, int i2, int i3) {
        int offsetIndex = getOffsetIndex() + i2;
        return super.partialIsValidUtf8(i, i2, i3);
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final ByteSequence substring(int i, int i2) {
        // checkRange yields the substring length. A length of 0 returns the shared EMPTY instance,
        // so no view is allocated.
        int e = ByteSequence.checkRange(i, i2, size());
        if (e == 0) {
            return ByteSequence.EMPTY;
        }
        return new BoundedByteStream(this.bytes, getOffsetIndex() + i, e);
    }

    @Override
    public final String toStringWithCharset(Charset charset) {
        return new String(this.bytes, getOffsetIndex(), size(), charset);
    }
}
