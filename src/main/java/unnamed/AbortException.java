package unnamed;

import java.io.IOException;

/**
 * A load that was stopped on purpose. It fails the load at once: no fallback value and no retry
 * is tried for it.
 */
public class AbortException extends IOException {
    public AbortException(String message) {
        super(message);
    }

    public AbortException(String message, Throwable cause) {
        super(message, cause);
    }
}
