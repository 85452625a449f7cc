package unnamed;

/**
 * The widget part of a widget item (type 20000), stored as JSON in the item's core: which app
 * widget it binds, its provider and user, its size in cells and resize limits, and a signature of
 * id, span and resize mode that ItemFactory recomputes whenever the span changes.
 */
public final class AppWidgetItem {
    public int appWidgetId;
    public int resizeMode;
    /** Flattened provider component. */
    public String provider;
    /** Serial number of the widget's user. */
    public long user;
    public int width;
    public int height;
    public int spanWidth;
    public int spanHeight;
    public int minResizeWidth;
    public int minResizeHeight;
    public int maxResizeWidth;
    public int maxResizeHeight;
    /** "live" while the widget shows its own content. */
    public String contentMode;
    public String previewMode;
    public String extra;
    public String appLabel;
    /** Version code of the provider's package when the widget was restored. */
    public long providerVersion;
    public int signature;

    /** The argument is unused; the JSON reader fills the fields. */
    public AppWidgetItem(int unused) {
    }

    public AppWidgetItem() {
    }
}
