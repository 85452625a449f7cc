/*
 * Unchecked exception carrying only a message, with a fixed serialVersionUID for serialization.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {
  public WrappedRuntimeException(String str) {
    super(str);
  }

  private static final long serialVersionUID = -2556382523004027815L;
}
