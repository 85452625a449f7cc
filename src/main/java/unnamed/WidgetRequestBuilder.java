package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/** Collects a widget request: its provider, where it comes from, its span and size mode. */
public final class WidgetRequestBuilder {
    public final AppWidgetProviderInfo providerInfo;
    public String source;
    public int spanX;
    public int spanY;
    public String sizeMode;
    public Object callback;

    public WidgetRequestBuilder(AppWidgetProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }
}
