package unnamed;

import android.appwidget.AppWidgetProviderInfo;

public final class WidgetEntry {
    public AppWidgetProviderInfo providerInfo;
    public long startTime;
    public LauncherItemEntity item;
    /** The widget-stack editor row's preview image and option count (FeaturedThemeAdapter kind 3). */
    public android.graphics.Bitmap icon;
    public int count;
    public int priority;
    public int spanX;
    public int spanY;
    public String label;
    public TransportHost transportHost;
    public int minSpan;
    public int posX;
    public ResultCallback5 resultCallback;
    public int posY;
    public String tag;

    public WidgetEntry() {
        startTime = -2;
        priority = -1;
        spanX = -2;
        spanY = -2;
        minSpan = -2;
    }

    // Leaves every field at its default value.
    public WidgetEntry(int unused) {
    }
}
