package unnamed;

/**
 * Result of a widget pick and configure step: the id of the widget that was bound and configured,
 * or a failure to report to the user.
 */
public interface ConfigureCallback {
    void onWidgetSelected(int appWidgetId);

    void showConfigureError();

    /** The widget could not be bound, or its configure step asks to try again: both are failures. */
    default void onUnavailable() {
        showConfigureError();
    }

    default void onRetry() {
        showConfigureError();
    }
}
