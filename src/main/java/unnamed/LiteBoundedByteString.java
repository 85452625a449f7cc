/*
 * Exposes a window of a byte array, starting at offset and spanning length bytes, as an h70
 * subtype. The constructor checks the range once. b checks each index while i reads without a
 * check, and both add offset to it. Java serialization writes an h70 built from the array j()
 * returns in its place, and readObject refuses any stream that names this class directly.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;

public final class LiteBoundedByteString
        extends h70
{
    private static final long serialVersionUID = 1L;
    public final int length;
    public final int offset;

    public LiteBoundedByteString(byte[] bytes, int offset, int length)
    {
        super(bytes);
        // The range is checked before any field is set, so a bad offset or length throws and no
        // instance is created.
        ByteSequence.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    private void readObject(ObjectInputStream in)
            throws IOException
    {
        throw new InvalidObjectException("BoundedByteStream instances are not to be serialized directly");
    }

    @Override
    public final byte b(int index)
    {
        int length = this.length;
        // Negative when index < 0 or index >= length.
        if ((length - (index + 1) | index) < 0)
        {
            if (index < 0)
                throw new ArrayIndexOutOfBoundsException(ConcatHelpers.concatIntString(index, "Index < 0: "));
            throw new ArrayIndexOutOfBoundsException(ConcatHelpers.concatIntPair(index, length, "Index > length: ", ", "));
        }
        return d[offset + index];
    }

    @Override
    public final void e(int numberToCopy, byte[] target)
    {
        // Copies numberToCopy bytes starting at offset into target from position 0, bounded only
        // by arraycopy's own checks.
        System.arraycopy(this.d, this.offset, target, 0, numberToCopy);
    }

    @Override
    public final byte i(int index)
    {
        return d[offset + index];
    }

    @Override
    public final int m()
    {
        return this.offset;
    }

    @Override
    public final int size()
    {
        return this.length;
    }

    /**
     * Serialization writes the returned h70 instead of this object, which is why readObject can
     * reject direct streams.
     */
    public Object writeReplace()
    {
        byte[] copy = j();
        return new h70(copy);
    }
}
