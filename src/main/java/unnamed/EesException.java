package unnamed;

/** Thrown when an event can't be evaluated. */
public class EesException extends RuntimeException {
    public EesException(String message) {
        super(message);
    }
}
