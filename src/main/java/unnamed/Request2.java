package unnamed;

/**
 * An image load that a target holds: it can be started, paused and cleared, and reports whether it
 * runs, has failed, was cleared or has set a resource.
 */
public interface Request2 {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isFailed();

    boolean isCleared();

    boolean isAnyResourceSet();

    boolean isEquivalentTo(Request2 other);
}
