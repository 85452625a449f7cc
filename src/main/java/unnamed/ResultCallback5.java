package unnamed;

/**
 * Receives attach and detach events with a WidgetBindStatus, code changes, and cancellation.
 */
public interface ResultCallback5 {
    void onAttached(WidgetBindStatus widgetBindStatus);

    void onCancelled();

    void onCodeChanged(int i);

    void onDetached(WidgetBindStatus widgetBindStatus);
}
