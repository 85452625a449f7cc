package unnamed;

import java.io.IOException;

/** Malformed or truncated protocol buffer input. */
public class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }

    public ProtoParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
