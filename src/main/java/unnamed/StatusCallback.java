package unnamed;

/**
 * Told of a billing flow (BillingController.listener): onSelected when a product is resolved,
 * onUpdated with the response code when the flow was launched, onRemoved when the purchase was
 * cancelled, onReplaced with the response code when it failed.
 */
public interface StatusCallback {
    void onRemoved(String status);
    void onUpdated(int col, String status);
    void onSelected(String status);
    void onReplaced(int row, String status);
}
