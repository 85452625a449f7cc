package unnamed;

/**
 * A running task that can be stopped before it ends.
 */
public interface ActiveTask {
    void stop();
}
