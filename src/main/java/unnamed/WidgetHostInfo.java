package unnamed;

/**
 * What the launcher keeps about a placed widget (stored as JSON in the item's extras): its host
 * id, provider and user, its resize limits and mode, its span now and the span it was asked for,
 * and for stacks the orientation and the shown index.
 */
public final class WidgetHostInfo {
    public final int kind;
    public int appWidgetId;
    public String provider;
    public long userSerial;
    public int resizeMode;
    public int minResizeWidth;
    public int minResizeHeight;
    public int maxResizeWidth;
    public int maxResizeHeight;
    public int minSpanX;
    public int minSpanY;
    public int spanX;
    public int spanY;
    public int targetSpanX;
    public int targetSpanY;
    public int layoutHash;
    public String orientation;
    public int activeIndex;
    /** How the widget is shown and previewed ("live" by default), extra data, provider version. */
    public String displayMode;
    public String previewMode;
    public String extra;
    public int versionCode;

    public WidgetHostInfo() {
        this(0);
    }

    public WidgetHostInfo(int kind) {
        this.kind = kind;
    }
}
