package widgetapps;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.LauncherActivityInfo;

import java.util.ArrayList;
import java.util.List;

import azlist.AzEntry;

/**
 * An app in the widget library: its launcher activity, its widgets, and the ones of them the
 * launcher already has placed. Widgets are listed as type 3 entries holding the provider info.
 */
public final class AppEntry {
    public final LauncherActivityInfo info;
    public final List<AppWidgetProviderInfo> widgets = new ArrayList<>();
    public final List<AppWidgetProviderInfo> placed = new ArrayList<>();

    public AppEntry(LauncherActivityInfo info) {
        this.info = info;
    }

    public List<AzEntry> getHeaderWidgets() {
        return toEntries(widgets);
    }

    public List<AzEntry> getRecentItems() {
        return toEntries(placed);
    }

    public static List<AzEntry> toEntries(List<AppWidgetProviderInfo> infos) {
        List<AzEntry> entries = new ArrayList<>();
        for (AppWidgetProviderInfo info : infos) {
            entries.add(new AzEntry(3, info));
        }
        return entries;
    }
}
