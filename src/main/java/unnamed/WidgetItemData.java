package unnamed;

/**
 * The stored record of a placed app widget, read from and written to the item's JSON: its widget
 * id, provider and profile, cell size and span, the provider's resize limits and the widget's
 * last known state. The id is appWidgetId, as the item records (AppWidgetItem) name it.
 */
public class WidgetItemData {
    public int appWidgetId;
    public String providerName;
    public long userHandle;
    public int resizeMode;
    public int cellWidth;
    public int cellHeight;
    public int spanX;
    public int spanY;
    public int minResizeWidth;
    public int minResizeHeight;
    public int maxResizeWidth;
    public int maxResizeHeight;
    public String state;
    public String runtimeState;
    public String stateReason;
    public long lastKnownVersion;

    public WidgetItemData() {
    }
}
