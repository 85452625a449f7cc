package unnamed;

/**
 * Thrown when a decoded message refers to something that is not there; the message never varies.
 */
public final class BrokenReferenceException extends DecodeException {
    public BrokenReferenceException() {
        super("Protocol message contained a broken reference.");
    }
}
