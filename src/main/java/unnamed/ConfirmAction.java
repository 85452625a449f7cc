package unnamed;

/**
 * Told when the user confirms an action.
 */
public interface ConfirmAction {
    void onConfirm();
}
