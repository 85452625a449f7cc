package unnamed;

/**
 * A widget's pending request for its configuration screen with the span it asked for, kept by
 * widget id until the screen's result comes back, when the span is applied again.
 */
public final class OptionsRequest {
    public final int appWidgetId;
    public final int spanX;
    public final int spanY;
    public boolean pending;

    public OptionsRequest(int appWidgetId, int spanX, int spanY) {
        this.appWidgetId = appWidgetId;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
