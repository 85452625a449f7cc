package unnamed;

/**
 * A widget's pending request for its configuration screen with the size it asked for, kept by
 * widget id until the screen's result comes back.
 */
public final class OptionsRequest {
    public final int widgetId;
    public final int width;
    public final int height;
    public boolean pending;

    public OptionsRequest(int widgetId, int width, int height) {
        this.widgetId = widgetId;
        this.width = width;
        this.height = height;
    }
}
