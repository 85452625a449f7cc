package unnamed;

/**
 * A select clause that is chosen once its timeout has passed. SelectRegisterFunction registers it:
 * a timeout of 0 or less completes the selection at once, a positive one schedules an
 * ActionRunnable6 (kind 28) that selects this clause when it runs.
 */
public final class DelayedSelect {
    public final long timeoutMillis;

    public DelayedSelect(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
