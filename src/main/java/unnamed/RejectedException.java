package unnamed;

/** Thrown when a store refuses to run a task. */
public class RejectedException extends RuntimeException {
    public RejectedException(String message) {
        super(message);
    }
}
