package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/** A widget offered for adding: its provider. */
public final class WidgetSource {
    public final AppWidgetProviderInfo providerInfo;

    public WidgetSource(AppWidgetProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }
}
