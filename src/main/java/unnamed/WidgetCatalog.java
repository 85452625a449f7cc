/*
 * Builds a grouped catalog of addable widgets and shortcuts. reload clears all state, then
 * collects app widget providers for the current user and other profiles, three built-in widgets,
 * and CREATE_SHORTCUT activities. Every accepted item is filed under a pipe-joined key of user
 * serial and package, with a suffix for special groups. Each key then becomes a WidgetAppEntry
 * with its items, icon and label, and these entries are sorted. Counters gathered along the way
 * feed computeStatus, which explains an empty catalog.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class WidgetCatalog {
    public final Context context;
    /**
     * Set of group keys used for membership tests; groupOrder holds the same keys in first-seen
     * order.
     */
    public final HashSet groupKeys = new HashSet();
    public final ArrayList groupOrder = new ArrayList();
    /**
     * Maps each group key to a mutable list of raw items: AppWidgetProviderInfo, ResolveInfo or
     * BuiltInWidgetData.
     */
    public final HashMap itemsByKey = new HashMap();
    public final ArrayList widgetGroups = new ArrayList();
    /**
     * One NamedValue per queried profile, either "loaded" or "blocked"; the first entry is always
     * the current user's "loaded".
     */
    public final ArrayList profileStatuses = new ArrayList();
    /**
     * Set true at the start of reload, so later reloads without force return at once.
     */
    public boolean loaded = false;
    public String loadStatus = "not_loaded";
    /**
     * Counters reset by reload: addedCount counts unique providers seen, and acceptedCount counts
     * those that addProviderItem kept.
     */
    public int addedCount;
    public int acceptedCount;
    public int labelFilteredCount;
    public int providerErrorCount;
    public int shortcutActivityCount;
    public int shortcutAddedCount;
    public int shortcutErrorCount;
    public long loadStartTime;
    public long loadEndTime;

    public WidgetCatalog(Context context) {
        this.context = context;
    }

    /**
     * Uses the application's package manager. An empty label or a RuntimeException falls back to
     * the activity's package name, and to an empty string when that is missing too.
     */
    public static String resolveLabel(ResolveInfo info) {
        try {
            CharSequence charSequence =
                    info.loadLabel(CoreApplication.instance.getPackageManager());
            if (!TextUtils.isEmpty(charSequence)) {
                return charSequence.toString();
            }
        } catch (RuntimeException ignored) {
        }
        ActivityInfo activityInfo = info.activityInfo;
        return activityInfo != null && !TextUtils.isEmpty(activityInfo.packageName)
                ? info.activityInfo.packageName
                : "";
    }

    public final boolean addProviderItem(ComponentName name, UserHandle handle, Parcelable item) {
        // Items are grouped by user serial and package, so the same package in two profiles forms
        // two groups.
        long encodedUserId = Shared.INSTANCE.getSerialNumber(handle);
        String packageName = name.getPackageName();
        // An empty result means the package has no stored labels, and it is then accepted without
        // filtering.
        List<LauncherAppItem> labelEntries = LauncherDatabase.getInstance(true).getAppLabelDao().getEnabledByPkgAndUser(encodedUserId, packageName);
        // A package with stored labels is only kept if one of them passes the filter.
        if (!labelEntries.isEmpty()) {
            boolean isAllowed = false;
            for (LauncherAppItem widgetLabel : labelEntries) {
                if (AppFilter.instance.accepts(widgetLabel)) {
                    isAllowed = true;
                    break;
                }
            }
            if (!isAllowed) {
                ++this.labelFilteredCount;
                return false;
            }
        }
        // Base key; reload splits keys on the pipe to recover the serial and package.
        String key = CliSetupUtils.joinWithPipe(encodedUserId, name.getPackageName());
        boolean isQaWidget = false;
        if (item instanceof AppWidgetProviderInfo) {
            final AppWidgetProviderInfo info = (AppWidgetProviderInfo) item;
            if (info.provider != null) {
                String className = info.provider.getClassName();
                // Providers whose class name ends in one of these four suffixes go to a separate
                // group with the qa_widget_group suffix, which reload marks with extra flags.
                if (className.endsWith(".BridgeFixtureWidgetProvider") ||
                        className.endsWith(".BridgeFixtureSquareWidgetProvider") ||
                        className.endsWith(".BridgeFixtureWideWidgetProvider") ||
                        className.endsWith(".BridgeFixtureLargeWidgetProvider")) {
                    isQaWidget = true;
                }
            }
        }
        if (isQaWidget) {
            key = key + "|qa_widget_group";
        }
        // Items for an existing key are appended, so one group collects all providers and
        // shortcuts of a package for that user.
        if (itemsByKey.containsKey(key)) {
            List<Object> list = (List<Object>) itemsByKey.get(key);
            list.add(item);
        } else {
            ArrayList<Object> list = new ArrayList<>();
            list.add(item);
            itemsByKey.put(key, list);
        }
        // The key is recorded in both collections only the first time it is seen, which keeps
        // groupOrder free of duplicates.
        if (!groupKeys.contains(key)) {
            groupKeys.add(key);
            groupOrder.add(key);
        }
        return true;
    }

    /**
     * Always builds the same three entries: agenda at 4x1 with id 50001, battery at 2x2 with id
     * 50002, and gesture search at 4x1 with id 50003.
     */
    public final void addBuiltInWidgets() {
        List<BuiltInWidgetData> arrayList = new ArrayList<>();
        BuiltInWidgetData calendarWidget = new BuiltInWidgetData();
        calendarWidget.spanX = 4;
        calendarWidget.spanY = 1;
        calendarWidget.titleRes = R.string.agenda;
        calendarWidget.title = context.getString(R.string.agenda);
        calendarWidget.previewRes = R.drawable.ic_event_note;
        calendarWidget.widgetId = 50001;
        arrayList.add(calendarWidget);
        BuiltInWidgetData batteryWidget = new BuiltInWidgetData();
        batteryWidget.spanX = 2;
        batteryWidget.spanY = 2;
        batteryWidget.titleRes = R.string.battery;
        batteryWidget.title = context.getString(R.string.battery);
        batteryWidget.previewRes = R.drawable.ic_phone;
        batteryWidget.widgetId = 50002;
        arrayList.add(batteryWidget);
        BuiltInWidgetData gestureWidget = new BuiltInWidgetData();
        gestureWidget.spanX = 4;
        gestureWidget.spanY = 1;
        gestureWidget.titleRes = R.string.gesture_search;
        gestureWidget.title = context.getString(R.string.gesture_search);
        gestureWidget.previewRes = R.drawable.search_widget_preview;
        gestureWidget.widgetId = 50003;
        arrayList.add(gestureWidget);
        if (!arrayList.isEmpty()) {
            arrayList.size();
            // Filed under the current user's serial and this app's own package, with the
            // built_in_widget_group suffix.
            String key = CliSetupUtils.joinWithPipe(Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle()),
                            CoreApplication.instance.getPackageName())
                    .concat("|built_in_widget_group");
            ArrayList<Object> items = new ArrayList<>(arrayList);
            // put replaces any list already stored under this key instead of appending to it.
            itemsByKey.put(key, items);
            if (!groupKeys.contains(key)) {
                groupKeys.add(key);
                groupOrder.add(key);
            }
        }
    }

    public final void addProviderInfo(AppWidgetProviderInfo info, HashSet<String> seen) {
        // Providers with no component are ignored and are not counted.
        if (info == null || info.provider == null) {
            return;
        }

        // The dedupe key combines profile serial and flattened component. The same provider in two
        // profiles is processed twice, while a repeat within one profile is dropped.
        String key = Shared.INSTANCE.getSerialNumber(info.getProfile()) + "|" + info.provider.flattenToString();
        if (!seen.add(key)) {
            return;
        }
        // Counted before filtering; acceptedCount below grows only when addProviderItem keeps the
        // provider.
        ++addedCount;
        if (addProviderItem(info.provider, info.getProfile(), info)) {
            ++acceptedCount;
        }
    }

    /**
     * Synchronized so that two reloads cannot interleave their clearing and filling of the shared
     * collections and counters.
     */
    public final synchronized void reload(boolean force) {
        if (!force && loaded) {
            return;
        }
        // Marked loaded before the work starts, so a load that throws partway through is not
        // retried unless force is true.
        loaded = true;
        loadStartTime = SystemClock.uptimeMillis();
        widgetGroups.clear();
        groupKeys.clear();
        groupOrder.clear();
        itemsByKey.clear();
        profileStatuses.clear();
        addedCount = 0;
        acceptedCount = 0;
        labelFilteredCount = 0;
        providerErrorCount = 0;
        shortcutActivityCount = 0;
        shortcutAddedCount = 0;
        shortcutErrorCount = 0;
        loadStatus = "none";
        // Providers, then built-in widgets, then shortcuts are collected before any group entry is
        // built, because the group loop reads itemsByKey as these steps leave it.
        addWidgetProviders(AppWidgetManager.getInstance(CoreApplication.instance.getApplicationContext()));
        addBuiltInWidgets();
        loadShortcuts();
        for (String key : (HashSet<String>) groupKeys) {
            // Keys look like "<user serial>|<package>[|<group kind>]".
            String[] groupParts = key.split("\\|", 3);
            WidgetAppEntry groupEntry = new WidgetAppEntry();
            String userIdStr = (groupParts.length > 0) ? groupParts[0] : "";
            long userId = -1L;
            // A serial that is not a number leaves userId at -1.
            try { userId = Long.parseLong(userIdStr); } catch (NumberFormatException ignored) {}
            String pkgName = (groupParts.length > 1) ? groupParts[1] : "";
            groupEntry.filterText = key;
            if (pkgName == null) pkgName = "";
            groupEntry.packageName = pkgName;
            // The parsed serial is stored both here and, cast to int, as userId.
            groupEntry.lastUpdateTime = userId;
            groupEntry.userId = (int) userId;
            // The QA group gets the disabled, work and sort flags; the built-in group gets the
            // first two only; plain package groups get none.
            if (groupParts.length > 2 && "qa_widget_group".equals(groupParts[2])) {
                groupEntry.isDisabled = true;
                groupEntry.isWork = true;
                groupEntry.sortWidgets = true;
            } else if (groupParts.length > 2 && "built_in_widget_group".equals(groupParts[2])) {
                groupEntry.isDisabled = true;
                groupEntry.isWork = true;
            }
            List<Object> entries = (List<Object>) itemsByKey.get(key);
            groupEntry.setEntries(entries);
            // When resolveActivityInfo returns false, the icon and label come from the first item
            // of a known type, checked in list order.
            if (!groupEntry.resolveActivityInfo()) {
                for (Object rawEntry : (List<Object>) itemsByKey.get(key)) {
                    if (rawEntry instanceof AppWidgetProviderInfo) {
                        AppWidgetProviderInfo wpi = (AppWidgetProviderInfo) rawEntry;
                        try {
                            // An icon loading error leaves the icon null, but the label is still
                            // set.
                            groupEntry.icon = wpi.loadIcon(CoreApplication.instance, AppUtils5.getDensityDpi());
                        } catch (RuntimeException ignored) {
                            groupEntry.icon = null;
                        }
                        groupEntry.sortLabel = WidgetUtils.getWidgetLabel(wpi, CoreApplication.instance.getPackageManager()).toString();
                        break;
                    } else if (rawEntry instanceof ResolveInfo) {
                        ResolveInfo ri = (ResolveInfo) rawEntry;
                        groupEntry.icon = AppUtils.loadAppIcon(CoreApplication.instance, ri);
                        groupEntry.sortLabel = resolveLabel(ri);
                        break;
                    } else if (rawEntry instanceof BuiltInWidgetData) {
                        groupEntry.icon = CoreApplication.instance.getDrawable(R.mipmap.ic_launcher);
                        groupEntry.sortLabel = context.getString(R.string.built_in_widget);
                        break;
                    }
                }
            }
            widgetGroups.add(groupEntry);
        }
        // Sorting uses WidgetAppEntry's natural ordering.
        Collections.sort(widgetGroups);
        loadEndTime = SystemClock.uptimeMillis();
        // The status is computed after the groups are built, since it first checks whether any
        // exist.
        loadStatus = computeStatus();
    }

    public final void loadShortcuts() {
        PackageManager packageManager = CoreApplication.instance.getPackageManager();
        List list;
        try {
            Intent intent =
                    new Intent("android.intent.action.CREATE_SHORTCUT")
                            .addCategory("android.intent.category.DEFAULT");
            // On Android 13 and later the flags come from the compat helper; earlier versions pass
            // 65536, which is PackageManager.MATCH_DEFAULT_ONLY.
            list =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? packageManager.queryIntentActivities(
                                    intent, PackageFlagsCompat.resolveInfoFlags())
                            : packageManager.queryIntentActivities(intent, 65536);
            if (list == null) {
                list = Collections.EMPTY_LIST;
            }
        } catch (RuntimeException e) {
            // A failed query counts one error and adds no shortcuts, and shortcutActivityCount
            // stays 0.
            shortcutErrorCount++;
            return;
        }
        // Counts the raw query results, including entries filtered out below.
        shortcutActivityCount = list.size();
        // This app's own pin-shortcut activity, which is left out of the catalog.
        ComponentName componentName =
                new ComponentName(
                        CoreApplication.instance.getPackageName(),
                        CoreApplication.instance.getPackageName() + ".one.home.AddPinShortCutActivity");
        // Skip incomplete and duplicate entries as well as the launcher's own pin shortcut activity.
        List candidates;
        if (list.isEmpty()) {
            candidates = Collections.EMPTY_LIST;
        } else {
            ArrayList arrayList = new ArrayList();
            HashSet seen = new HashSet();
            for (Object o : list) {
                ResolveInfo ri = (ResolveInfo) o;
                if (ri != null && ri.activityInfo != null && !TextUtils.isEmpty(ri.activityInfo.packageName) && !TextUtils.isEmpty(ri.activityInfo.name)) {
                    ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                    if (cn.equals(componentName)) continue;
                    if (!seen.add(cn.flattenToString())) continue;
                    arrayList.add(ri);
                }
            }
            candidates = arrayList;
        }
        for (ResolveInfo item : (List<ResolveInfo>) candidates) {
            // Activities that AppUtils reports as not accessible are skipped before the label
            // filter runs.
            if (!AppUtils.isAccessibleActivity(CoreApplication.instance, item)) {
                continue;
            }
            ActivityInfo activityInfo = item.activityInfo;
            ComponentName itemComponent = new ComponentName(activityInfo.packageName, activityInfo.name);
            // Shortcuts are always filed under the current user, and shortcutAddedCount counts
            // only those that addProviderItem kept.
            if (addProviderItem(itemComponent, android.os.Process.myUserHandle(), item)) {
                ++shortcutAddedCount;
            }
        }
    }

    public final void addWidgetProviders(AppWidgetManager manager) {
        // Shared across all profiles, so each serial-and-component pair is processed once.
        HashSet<String> seen = new HashSet<>();
        UserHandle myUser = android.os.Process.myUserHandle();
        long myEncoded = Shared.INSTANCE.getSerialNumber(myUser);
        List<AppWidgetProviderInfo> infoList;
        try {
            infoList = manager.getInstalledProviders();
            // A failed query for the current user counts as an error, but loading continues with
            // an empty list and the other profiles.
            if (infoList == null) infoList = Collections.emptyList();
        } catch (RuntimeException e) {
            infoList = Collections.emptyList();
            ++providerErrorCount;
        }
        infoList.size();
        if (myUser != null) myUser.toString();
        // The current user's status is recorded as loaded even when its query failed.
        profileStatuses.add(new NamedValue("loaded"));
        for (AppWidgetProviderInfo info : infoList) {
            addProviderInfo(info, seen);
        }
        List<UserHandle> profiles = LauncherCompatUtils.getUserProfiles();
        for (UserHandle profile : profiles == null ? Collections.<UserHandle>emptyList() : profiles) {
            // The current user's providers were loaded above.
            if (Shared.INSTANCE.getSerialNumber(profile) == myEncoded || Objects.equals(profile, myUser)) {
                continue;
            }
            boolean pkgKnown;
            if (profile != null) {
                // Profiles in quiet mode and private profiles are not queried and are reported as
                // blocked; a null profile is treated as queryable.
                pkgKnown = !LauncherCompatUtils.isInQuietMode(profile) && !LauncherCompatUtils.isPrivateProfile(profile);
            } else {
                pkgKnown = true;
            }
            List<AppWidgetProviderInfo> profileInfoList = null;
            if (pkgKnown) {
                try {
                    List<AppWidgetProviderInfo> resolved = manager.getInstalledProvidersForProfile(profile);
                    profileInfoList = (resolved != null) ? resolved : Collections.emptyList();
                } catch (RuntimeException e) {
                    // An exception here is reported the same way as a skipped profile: a "blocked"
                    // status and one provider error.
                    profileInfoList = null;
                }
            }
            String status = (profileInfoList == null) ? "blocked" : "loaded";
            if (profileInfoList != null) profileInfoList.size();
            if (profile != null) profile.toString();
            profileStatuses.add(new NamedValue(status));
            if (profileInfoList == null) {
                ++providerErrorCount;
                continue;
            }
            for (AppWidgetProviderInfo info : profileInfoList) {
                addProviderInfo(info, seen);
            }
        }
    }

    /**
     * Explains an empty catalog in priority order: label filtering, then a blocked profile, then
     * any load error, then no providers and no shortcut activities at all. A non-empty catalog, or
     * an empty one with none of these causes, gives "none".
     */
    public final String computeStatus() {
        if (widgetGroups.isEmpty()) {
            if (labelFilteredCount > 0) {
                return "filtered_by_label";
            }
            for (NamedValue profileStatus : (ArrayList<NamedValue>) profileStatuses) {
                if ("blocked".equals(profileStatus.name)) {
                    return "profile_blocked";
                }
            }
            if (providerErrorCount > 0 || shortcutErrorCount > 0) {
                return "load_error";
            }
            if (addedCount == 0 && shortcutActivityCount == 0) {
                return "no_provider";
            }
        }
        return "none";
    }

}
