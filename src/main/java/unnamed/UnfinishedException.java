package unnamed;

/**
 * A parsed message lacks required fields. Parsers hand it on as a DecodeException.
 */
public final class UnfinishedException extends RuntimeException {
    public UnfinishedException() {
        super("Message was missing required fields.");
    }

    public final DecodeException asDecodeException() {
        return new DecodeException(getMessage());
    }

    public final DecodeException toDecodeException() {
        return asDecodeException();
    }
}
