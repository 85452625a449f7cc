/*
 * Per-widget record built from an AppWidgetProviderInfo. It keeps the widget id, provider
 * component, user profile, cell span and host, plus mutable dirty and pending flags and a load
 * state starting at 1.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.UserHandle;

public final class WidgetHolder {
    public boolean dirty;
    public boolean pending;
    public int loadState;
    public final Bundle options;
    public final ComponentName provider;
    public final UserHandle user;
    public final int widgetId;
    public final int cellSpan;
    public final WidgetProviderHost parent;

    public WidgetHolder(int widgetId, AppWidgetProviderInfo appWidgetProviderInfo, WidgetProviderHost widgetProviderHost, int cellSpan, Bundle bundle) {
        this.loadState = 1;
        this.widgetId = widgetId;
        this.provider = appWidgetProviderInfo.provider;
        this.user = appWidgetProviderInfo.getProfile();
        this.cellSpan = cellSpan;
        this.parent = widgetProviderHost;
        // Copies the given options, so later edits to the caller's Bundle do not change this
        // holder.
        this.options = new Bundle(bundle);
    }

}
