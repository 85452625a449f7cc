package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;

/**
 * This class is used to represent the substring of a {@link LiteralByteString} over a single byte
 * array.
 */
public final class BoundedByteString extends LiteralByteString {
  private static final long serialVersionUID = 1L;

  public final int bytesOffset;
  public final int bytesLength;

  /**
   * Creates a {@code BoundedByteString} backed by the sub-range of given array, without copying.
   *
   * @param bytes array to wrap
   * @param offset index to first byte to use in bytes
   * @param length number of bytes to use from bytes
   */
  public BoundedByteString(byte[] bytes, int offset, int length) {
    super(bytes);
    ByteSequence.checkRange(offset, offset + length, bytes.length);
    bytesOffset = offset;
    bytesLength = length;
  }

  private void readObject(ObjectInputStream stream) throws IOException {
    throw new InvalidObjectException("BoundedByteStream instances are not to be serialized directly");
  }

  /**
   * Gets the byte at the given index.
   *
   * @throws ArrayIndexOutOfBoundsException {@code index} is less than zero or greater than the
   *     length of this string minus one
   * @param index index of byte
   * @return the value
   */
  @Override
  public byte byteAt(int index) {
    // Negative when index < 0 or index >= bytesLength.
    if ((bytesLength - (index + 1) | index) < 0) {
      if (index < 0) {
        throw new ArrayIndexOutOfBoundsException(ConcatHelpers.concatIntString(index, "Index < 0: "));
      }
      throw new ArrayIndexOutOfBoundsException(
          ConcatHelpers.concatIntPair(index, bytesLength, "Index > length: ", ", "));
    }
    return bytes[bytesOffset + index];
  }

  @Override
  public byte internalByteAt(int index) {
    return bytes[bytesOffset + index];
  }

  @Override
  public int size() {
    return bytesLength;
  }

  @Override
  public void copyTo(int length, byte[] target) {
    System.arraycopy(bytes, bytesOffset, target, 0, length);
  }

  @Override
  public int offset() {
    return bytesOffset;
  }

  public Object writeReplace() {
    return new LiteralByteString(toByteArray());
  }
}
