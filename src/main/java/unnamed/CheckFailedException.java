package unnamed;

/**
 * Thrown when an argument or state check fails. kind tells which check (11 for an argument).
 */
public final class CheckFailedException extends IllegalArgumentException {
    public final int kind;

    public CheckFailedException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
