package unnamed;

/**
 * Told once a due check (entitlement refresh) has finished: whether it succeeded, a detail text
 * (the error when it failed), and the third flag the check reports along with them.
 */
public interface TextChangeCallback extends ProCallback {
    void onTextChanged(boolean success, String detail, boolean favorite);

    /** SkinManager.refreshIfDue reports to its waiters as ProCallback. */
    @Override
    default void onResult(boolean success, String detail, boolean favorite) {
        onTextChanged(success, detail, favorite);
    }
}
