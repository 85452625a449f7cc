/*
 * Unchecked exception that carries only a message.
 */
package unnamed;

public final class ProviderException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public ProviderException(String message) {
    super(message);
  }
}
