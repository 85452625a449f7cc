package unnamed;

/**
 * Whether the home layout is locked against edits.
 */
public final class LockState {
    public volatile boolean locked;

    public LockState() {
    }

    public LockState(boolean locked) {
        this.locked = locked;
    }
}
