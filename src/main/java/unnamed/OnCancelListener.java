package unnamed;

/**
 * Told when an operation is cancelled.
 */
public interface OnCancelListener {
    void onCancel();
}
