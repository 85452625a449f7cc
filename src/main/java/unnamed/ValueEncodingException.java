package unnamed;

/** A value context was asked to encode more than its one value. */
public final class ValueEncodingException extends EncodingException {
    public ValueEncodingException(String message) {
        super(message);
    }
}
