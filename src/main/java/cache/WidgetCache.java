package cache;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;

import com.lanravik.launcher.base.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import widgetapps.AppEntry;

/**
 * The installed widget providers of every profile, grouped by the app that offers them. Loaded
 * once off the main thread; reload(true) reads them again.
 */
public final class WidgetCache {
    public volatile List<AppEntry> apps = new ArrayList<>();
    public boolean loaded;

    public synchronized void load() {
        if (!loaded) reload(true);
    }

    public synchronized void reload(boolean force) {
        if (loaded && !force) return;
        Context context = App.getContext();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        Set<String> placed = new HashSet<>();
        for (int id : new AppWidgetHost(context, 777).getAppWidgetIds()) {
            AppWidgetProviderInfo info = widgetManager.getAppWidgetInfo(id);
            if (info != null) placed.add(info.provider.flattenToString());
        }
        Map<String, AppEntry> byApp = new LinkedHashMap<>();
        for (UserHandle user : context.getSystemService(UserManager.class).getUserProfiles()) {
            for (AppWidgetProviderInfo info : widgetManager.getInstalledProvidersForProfile(user)) {
                String pkg = info.provider.getPackageName();
                String key = pkg + "#" + user.hashCode();
                AppEntry entry = byApp.get(key);
                if (entry == null) {
                    List<LauncherActivityInfo> activities = launcherApps.getActivityList(pkg, user);
                    entry = new AppEntry(activities.isEmpty() ? null : activities.get(0));
                    byApp.put(key, entry);
                }
                entry.widgets.add(info);
                if (placed.contains(info.provider.flattenToString())) entry.placed.add(info);
            }
        }
        apps = new ArrayList<>(byApp.values());
        loaded = true;
    }
}
