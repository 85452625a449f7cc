package unnamed;

/**
 * Told when the user backs out of a confirmation.
 */
public interface ConfirmListener {
    void onCancel();
}
