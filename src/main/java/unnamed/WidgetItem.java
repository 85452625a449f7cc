package unnamed;

/**
 * A widget row of a widget stack's edit list: the widget's item and its bound app widget id.
 */
public final class WidgetItem {
    public final LauncherItemEntity info;
    public final int appWidgetId;
    // The widget's preview image, if one was loaded.
    public android.graphics.Bitmap preview;
    // How many options (a configure screen) the widget offers; its row shows the options button when > 0.
    public int optionsCount;

    public WidgetItem(LauncherItemEntity info, int appWidgetId) {
        this.info = info;
        this.appWidgetId = appWidgetId;
    }
}
