/*
 * Checked exception carrying only a message, with no cause and no extra fields.
 */
package unnamed;

public final class LoadException extends Exception {
  public LoadException(String message) {
    super(message);
  }
}
