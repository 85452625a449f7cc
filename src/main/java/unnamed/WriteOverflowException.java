package unnamed;

import java.io.IOException;

/**
 * Thrown when a coded output has no room left for what is being written.
 */
public final class WriteOverflowException extends IOException {

    public WriteOverflowException(Throwable cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }

    public WriteOverflowException(String message) {
        super(message);
    }
}
