/*
 * Serializes a message into a byte array of exactly its computed size. getSerializedSize gives the
 * length, writeTo fills an ArrayEncoder over that array, and the encoder position is checked
 * afterwards to make sure every byte was written. An IOException is logged and turns into a null
 * result rather than an exception.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage9 {
    protected transient int memoizedSize;

    public final byte[] toByteArray() {
        try {
            int serializedSize = getSerializedSize();
            byte[] bArr = new byte[serializedSize];
            ArrayEncoder encoder = new ArrayEncoder(bArr, serializedSize);
            writeTo(encoder);
            // A writer that stops short of the size it reported causes an IllegalStateException
            // instead of returning a partly filled array.
            if (serializedSize - encoder.position == 0) {
                return bArr;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            ErrorReporter5.logError("Serializing " + getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
            return null;
        }
    }

    public abstract void writeTo(ArrayEncoder output) throws EncodeException;

    public abstract int computeSizeFor(SizeCalculator sizer);

    public abstract int getSerializedSize();
}
