/*
 * Decode error raised with a fixed message when a protocol message tag carries an invalid wire
 * type.
 */
package unnamed;

public final class InvalidWireTypeException extends DecodeException {
  public InvalidWireTypeException() {
    super("Protocol message tag had invalid wire type.");
  }
}
