package unnamed;

/**
 * A pending request to add a widget once its id is bound: the wanted span (0 or less on a side
 * means the widget's own span is used there) and, for widgets pinned by another app, the pin
 * request that must accept the new id.
 */
public final class WidgetAddRequest {
    public final int spanX;
    public final int spanY;
    /** Null unless the widget comes from a launcher pin request. */
    public final FetchListener pinRequest;

    public WidgetAddRequest(int spanX, int spanY, FetchListener pinRequest) {
        this.spanX = spanX;
        this.spanY = spanY;
        this.pinRequest = pinRequest;
    }
}
