package unnamed;

/**
 * A throwable that only marks a state (such as a future's fallback failure); it records no stack
 * trace. kind tells the marker's role to its creator.
 */
public final class MarkerThrowable extends Throwable {
    public final int kind;

    public MarkerThrowable(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
