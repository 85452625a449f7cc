package unnamed;

/** Told when the user confirms. */
public interface ConfirmCallback {
    void onConfirm();
}
