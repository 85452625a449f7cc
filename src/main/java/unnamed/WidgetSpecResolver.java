package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

/**
 * Finds the installed widget provider a widget spec names.
 */
public final class WidgetSpecResolver {
    public final Context context;

    public WidgetSpecResolver(Context context) {
        this.context = context;
    }

    /** The provider's info, or null when the spec names no installed provider. */
    public AppWidgetProviderInfo resolve(WidgetSpec spec) {
        ComponentName component = spec.getProviderComponent();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (component == null || manager == null) {
            return null;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (component.equals(info.provider)) {
                return info;
            }
        }
        return null;
    }
}
