package unnamed;

import java.io.IOException;

/**
 * Thrown when bytes handed to a key proto's parser are not a valid protocol message; the key
 * serializations turn it into a GeneralSecurityException.
 */
public class InvalidProtoException extends IOException {
    private static final long serialVersionUID = 1L;

    public InvalidProtoException(String message) {
        super(message);
    }

    public InvalidProtoException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidProtoException(Throwable cause) {
        super(cause);
    }
}
