package unnamed;

import java.io.IOException;

/**
 * Thrown by a JSON reader on text that is not JSON.
 */
public class MalformedJsonError extends IOException {
    public MalformedJsonError(String message) {
        super(message);
    }
}
