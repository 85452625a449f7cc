package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ResolveInfo;

/**
 * Keys of the entries of the widget picker, so that a picked entry can be found again: a system
 * widget by its provider, a built-in widget by its id, a shortcut activity by its component.
 * NOT_FOUND is the group and item index pair of an entry that is not there.
 */
public final class WidgetKeys {
    public static final IndexPair NOT_FOUND = new IndexPair(-1, -1, 17);

    private WidgetKeys() {
    }

    public static String keyOf(Object entry) {
        if (entry instanceof AppWidgetProviderInfo) {
            ComponentName provider = ((AppWidgetProviderInfo) entry).provider;
            return "widget:" + (provider == null ? "" : provider.flattenToString());
        }
        if (entry instanceof BuiltInWidgetData) {
            return "builtin:" + ((BuiltInWidgetData) entry).widgetId;
        }
        if (entry instanceof ResolveInfo && ((ResolveInfo) entry).activityInfo != null) {
            ResolveInfo info = (ResolveInfo) entry;
            return "shortcut:" + new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString();
        }
        return String.valueOf(entry);
    }
}
