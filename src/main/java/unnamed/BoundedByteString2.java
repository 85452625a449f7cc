/*
 * A byte string that reads length bytes of a shared array starting at offset, so a slice needs no
 * copy. Indexes from callers are relative to that window and are shifted by offset before the
 * backing array is read. Java serialization goes through writeReplace, which writes a trimmed copy
 * as a plain ByteStringImpl, and readObject refuses a stream that names this class directly.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;

public final class BoundedByteString2 extends ByteStringImpl {
    private static final long serialVersionUID = 1;
    public final int length;
    public final int offset;

    public BoundedByteString2(byte[] bytes, int offset, int length) {
        super(bytes);
        // A window running past the array is rejected before any field is set, with offset +
        // length checked as the end index.
        ByteStringBase.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        throw new InvalidObjectException("BoundedByteStream instances are not to be serialized directly");
    }

    @Override
    public final byte byteAt(int i) {
        int len = this.length;
        // Negative when i < 0 or i >= len
        if (((len - (i + 1)) | i) >= 0) {
            return this.bytes[this.offset + i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException(ConcatHelpers.concatIntString(i, "Index < 0: "));
        }
        // Reached only for i >= length, e.g. index 5 on a window of length 5.
        throw new ArrayIndexOutOfBoundsException(ConcatHelpers.concatIntPair(i, len, "Index > length: ", ", "));
    }

    @Override
    public final byte internalByteAt(int i) {
        // No bounds check here, so callers must pass 0 <= i < length.
        return this.bytes[this.offset + i];
    }

    @Override
    public final int getOffsetIntoBytes() {
        return this.offset;
    }

    @Override
    public final int size() {
        return this.length;
    }

    public Object writeReplace() {
        byte[] newArray;
        int i = this.length;
        // An empty window reuses Encodings.EMPTY_BYTES instead of allocating a zero-length array.
        if (i == 0) {
            newArray = Encodings.EMPTY_BYTES;
        } else {
            newArray = new byte[i];
            System.arraycopy(this.bytes, this.offset, newArray, 0, i);
        }
        return new ByteStringImpl(newArray);
    }
}
