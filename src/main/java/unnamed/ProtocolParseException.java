package unnamed;

import java.io.IOException;

/**
 * Thrown when protocol message bytes can't be parsed: truncated input, a bad length or a bad tag.
 */
public class ProtocolParseException extends IOException {

    public ProtocolParseException(String message) {
        super(message);
    }
}
