package unnamed;

/** A uri that does not name a plain local file. */
public final class UriFormatException extends Exception {
    public UriFormatException(String message) {
        super(message);
    }
}
