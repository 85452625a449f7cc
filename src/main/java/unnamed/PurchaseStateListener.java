package unnamed;

/**
 * Told by PurchaseConfirmations whenever the saved purchase-confirmation attempt changes.
 */
public interface PurchaseStateListener {
    void onStateChanged(TaskRecord task);
}
