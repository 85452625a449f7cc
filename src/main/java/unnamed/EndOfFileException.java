package unnamed;

import java.io.IOException;

/**
 * a {@link IOException} indicating that a file was unexpectedly reached the end.
 */
public final class EndOfFileException extends IOException {

  private static final long serialVersionUID = 1L;

  /**
   * The message is fixed, so no path or position is ever attached.
   */
  public EndOfFileException() {
    super("Unexpectedly reached end of a file");
  }
}
