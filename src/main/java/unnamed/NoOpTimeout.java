package unnamed;

/**
 * A Timeout implementation that does not do anything.
 */
public final class NoOpTimeout extends Timeout {

    @Override
    public final Timeout deadlineAfter(long deadline) {
        return this;
    }

    @Override
    public final Timeout timeout(long duration) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }
}
