package unnamed;

/**
 * Result of a widget pick and configure step: the id of the widget that was bound and configured,
 * or a failure to report to the user.
 */
public interface ConfigureCallback extends ResultCallback5 {
    void onWidgetSelected(int appWidgetId);

    void showConfigureError();

    /** The widget could not be bound, or its configure step asks to try again: both are failures. */
    default void onUnavailable() {
        showConfigureError();
    }

    default void onRetry() {
        showConfigureError();
    }

    /** LauncherWidgetManager's bind result: the bound (and configured) widget id is the pick. */
    @Override
    default void onCodeChanged(int appWidgetId) {
        onWidgetSelected(appWidgetId);
    }

    @Override
    default void onDetached(WidgetBindStatus status) {
        onUnavailable();
    }

    /** Another configure session replaced this one. */
    @Override
    default void onAttached(WidgetBindStatus status) {
        onUnavailable();
    }

    @Override
    default void onCancelled() {
    }
}
