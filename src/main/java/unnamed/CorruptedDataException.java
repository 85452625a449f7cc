package unnamed;

import java.io.IOException;

/** A stored preferences file that can't be read back; the store hands it to its corruption handler. */
public class CorruptedDataException extends IOException {

    public CorruptedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
