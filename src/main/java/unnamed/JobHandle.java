package unnamed;

/**
 * The job of a coroutine, as found in its context; a child coroutine attaches to it.
 */
public interface JobHandle extends KeyedItem {
    /** True until the job completes or is cancelled. */
    boolean isActive();

    /** Cancels the job (and its children) with the given cause, or a default one for null. */
    void cancel(java.util.concurrent.CancellationException cause);

    /** Why the job is cancelled or completing; only valid once it is no longer active. */
    java.util.concurrent.CancellationException getCancellationException();

    /** Runs handler with the cause when the job starts cancelling (onCancelling) or completes. */
    ParentLink attachCancelCallback(boolean onCancelling, boolean invokeImmediately, ValueFunction handler);
}
