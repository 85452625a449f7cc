package unnamed;

/**
 * Told by PurchaseConfirmations (TaskRecord) or PurchaseConfirmationState (ShareResult) whenever
 * the saved purchase-confirmation attempt changes.
 */
public interface PurchaseStateListener {
    void onStateChanged(TaskRecord task);

    /** The same change as PurchaseConfirmationState records it (the revenue page's listener). */
    default void onStateChanged(ShareResult result) {
    }
}
