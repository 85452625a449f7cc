package unnamed;

/**
 * Asked to schedule the work that follows a finished load.
 */
public interface PostLoadCallback {
    void schedulePostLoad();
}
