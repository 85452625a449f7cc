// AppUtils.createFromBundle(AppListItem), moved out of it: another version's widget-list summary (walks an AppListItem's widget providers and its WidgetItemInfo "shortcuts", reading WidgetItemInfo.itemType: WidgetItemInfo is a copy of a Tink key class over a missing BaseItemInfo); nothing calls it (`grep -rn "createFromBundle" src --include=*.java --include=*.kt` -> only this declaration) and nothing builds an AppListItem or a WidgetItemInfo (`grep -rn "new AppListItem\|new WidgetItemInfo" src` -> none), so it stays out of the build (left-out.txt).
package unnamed;

final class AppUtilsCreateFromBundleCopy {
    public static AppUtils createFromBundle(AppListItem appListItem) {
        ArrayList list = new ArrayList<>();
        ArrayList widgetProviders = appListItem.widgetProviders;
        ArrayList shortcuts = appListItem.shortcuts;
        for (AppWidgetProviderInfo info : (ArrayList<AppWidgetProviderInfo>) widgetProviders) {
            WidgetUtils.getWidgetPreview(info);
            UserCacheHolder.INSTANCE.getSerial(info.getProfile());
            WidgetUtils.getWidgetLabel(info, DnaLauncherApp.instance.getPackageManager());
            LauncherUtils.pxToDp(info.minWidth);
            LauncherUtils.pxToDp(info.minHeight);
            ComponentName provider = info.provider;
            if (provider != null) {
                provider.flattenToString();
            }
            ComponentName provider1 = info.provider;
            if (provider1 != null) {
                provider1.getPackageName();
            }
            list.add(new LegacyRebuildHelper(28));
        }
        for (WidgetItemInfo shortcut : (ArrayList<WidgetItemInfo>) shortcuts) {
            int itemType = shortcut.itemType;
            list.add(new LegacyRebuildHelper(28));
        }
        LauncherActivityInfo activityInfo = appListItem.activityInfo;
        if (activityInfo != null) {
            String.valueOf(activityInfo.getLabel());
        }
        appListItem.widgetProviders.size();
        shortcuts.size();
        return new AppUtils(28);
    }
}
