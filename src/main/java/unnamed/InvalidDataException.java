package unnamed;

import java.io.IOException;

/** Data read from a stream or a byte array could not be decoded. */
public class InvalidDataException extends IOException {
    private static final long serialVersionUID = -1616151763072450476L;

    public InvalidDataException(String detail) {
        super(detail);
    }

    public InvalidDataException(String detail, Throwable cause) {
        super(detail, cause);
    }
}
