/*
 * A view of the bytes from offset to offset+length inside a shared array, which adds offset to
 * every index before reading the array. Reading the object back directly from a stream is refused,
 * and writing it out replaces it with a ByteArrayString built from toByteArray().
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;

public final class BoundedByteStream extends ByteArrayString {

    public final int length;
    public final int offset;
    private static final long serialVersionUID = 1;

    public BoundedByteStream(byte[] bytes, int offset, int length) {
        super(bytes);
        // The range offset to offset+length is checked against the array length before the fields
        // are set, so for example offset 2 with length 3 needs an array of at least 5 bytes.
        ByteSequence.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        throw new InvalidObjectException("BoundedByteStream instances are not to be serialized directly");
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final byte internalByteAt(int index) {
        return this.bytes[this.offset + index];
    }

    @Override
    public final byte byteAt(int index) {
        ByteSequence.checkIndex(index, this.length);
        return this.bytes[this.offset + index];
    }

    @Override
    public final void copyTo(int sourceOffset, int targetOffset, int count, byte[] target) {
        System.arraycopy(this.bytes, this.offset + sourceOffset, target, targetOffset, count);
    }

    @Override
    public final int getOffsetIndex() {
        return this.offset;
    }

    public Object writeReplace() {
        return new ByteArrayString(toByteArray());
    }
}
