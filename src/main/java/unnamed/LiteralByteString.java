/*
 * Wraps a byte array, without copying it, as a byte sequence whose indices start at offset 0.
 * equals accepts any ByteSequence and compares sizes first. For two LiteralByteString instances it
 * then compares the cached hashes and finally each byte; other sequence types decide the
 * comparison themselves.
 */
package unnamed;

/** A byte sequence backed by a single byte array. */
public class LiteralByteString extends ChainedIterable {
  private static final long serialVersionUID = 1L;

  public final byte[] bytes;

  public LiteralByteString(byte[] bytes) {
    // A hash of 0 means it has not been computed yet; equals skips the hash shortcut when either
    // side is 0.
    hash = 0;
    if (bytes == null) {
      throw new NullPointerException();
    }
    this.bytes = bytes;
  }

  @Override
  public int size() {
    return bytes.length;
  }

  @Override
  public byte byteAt(int index) {
    return bytes[index];
  }

  /**
   * Returns the byte at the given index.
   *
   * @param index index of byte
   * @return the value
   * @throws ArrayIndexOutOfBoundsException {@code index} is < 0 or >= size
   */
  @Override
  public byte byteAtUnchecked(int index) {
    return bytes[index];
  }

  public int offset() {
    return 0;
  }

  @Override
  public void copyTo(int sourceLength, byte[] target) {
    // Copies sourceLength bytes from the start of this array into the start of target; the caller
    // must make sure both arrays are at least that long.
    System.arraycopy(bytes, 0, target, 0, sourceLength);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ByteSequence)) {
      return false;
    }

    if (size() != ((ByteSequence) other).size()) {
      return false;
    }
    if (size() == 0) {
      return true;
    }

    if (!(other instanceof LiteralByteString)) {
      // A different sequence type decides the comparison with its own equals.
      return other.equals(this);
    }

    LiteralByteString otherAsLiteral = (LiteralByteString) other;

    // Two computed hashes that differ mean the contents differ.
    int thisHash = hash;
    int thatHash = otherAsLiteral.hash;
    if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
      return false;
    }

    int length = size();
    if (length > otherAsLiteral.size()) {
      throw new IllegalArgumentException("Length too large: " + length + size());
    }
    if (length > otherAsLiteral.size()) {
      throw new IllegalArgumentException(
          ConcatHelpers.buildIntString(length, "Ran off end of other: 0, ", ", ")
              .append(otherAsLiteral.size())
              .toString());
    }

    byte[] otherBytes = otherAsLiteral.bytes;
    // end and both indices include offset(), so the loop still lines up if a subclass overrides
    // offset with a non-zero start.
    int end = offset() + length;
    int thisIndex = offset();
    int otherIndex = otherAsLiteral.offset();
    while (thisIndex < end) {
      if (bytes[thisIndex] != otherBytes[otherIndex]) {
        return false;
      }
      thisIndex++;
      otherIndex++;
    }
    return true;
  }

}
