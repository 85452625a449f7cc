package unnamed;

/**
 * How a coroutine starts: DEFAULT dispatches it at once, LAZY waits for an explicit start,
 * ATOMIC dispatches it without a cancellation check, UNDISPATCHED runs it on the calling thread
 * up to its first suspension.
 */
public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    public boolean isLazy() {
        return this == LAZY;
    }
}
