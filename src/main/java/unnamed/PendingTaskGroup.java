package unnamed;

/**
 * A group of pending tasks; told when the last of them is done.
 */
public interface PendingTaskGroup {
    void complete();
}
