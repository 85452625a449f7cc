package unnamed;

public final class LoadResult2 {
    public final boolean success;
    public final Throwable error;
    public static LoadResult2 DEBUG_ERROR;
    public static LoadResult2 DEBUG_EMPTY;

    static {

        // When cancellation causes are generated (PendingFuture.enabled) both constants stay null, so readers must handle null. The constructor
        // takes error first, then success.
        if (PendingFuture.enabled) {
            DEBUG_ERROR = null;
            DEBUG_EMPTY = null;
        } else {
            DEBUG_EMPTY = new LoadResult2(null, false);
            DEBUG_ERROR = new LoadResult2(null, true);
        }
    }

    public LoadResult2(Throwable error, boolean success) {
        this.success = success;
        this.error = error;
    }
}
