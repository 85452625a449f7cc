package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/** The widget provider a dragged item stands for, and the provider info it carries. */
public final class ProviderInfoHolder {
    public AppWidgetProviderInfo providerInfo;
    public Object payload;
}
