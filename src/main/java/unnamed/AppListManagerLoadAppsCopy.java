// AppListManager.loadApps, moved out of it: the first commit's icon refresh over every launchable activity, written against another version's icon manager (IconManager.updateIcon(pack, AppEntry, ColorScheme, int, boolean); this version's IconLoader has only requestIcon(pack, AppTarget, AppsResult, int, boolean)); nothing calls it (`grep -rn "loadApps(" src` .java/.kt: only other classes' loadApps), so it stays out of the build (left-out.txt).
package unnamed;

final class AppListManagerLoadAppsCopy {
    /**
     * Updates icons for the launcher's own component, added first with the current process user,
     * and for every launchable activity in the registry. The home container is notified
     * afterwards.
     */
    public final void loadApps(ColorScheme call, int validation, boolean fetch) {
        AppComponents2 registry = appRegistry;

        ItemCounter entries = new ItemCounter();
        AppEntry selfEntry = new AppEntry();
        String self = AppInfoFactory.getWidgetPlaceholderKey();

        selfEntry.component = ComponentName.unflattenFromString(self);
        selfEntry.user = android.os.Process.myUserHandle();

        entries.add(selfEntry);

        ConcurrentHashMap activities = (ConcurrentHashMap) registry.launchableActivities;
        Collection allLaunchableActivities = activities.values();

        entries.addAll(allLaunchableActivities);

        IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);

        // Entries are read only after prepare(), and the count is taken after it.
        entries.prepare();
        int count = entries.size();

        for (int index = 0; index < count; ++index) {
            AppEntry entry = (AppEntry) entries.items.get(index);
            String iconPackPackage = iconPackSettings.getAppliedIconPackPkg(false);
            PoolHolder2.POOL.updateIcon(iconPackPackage, entry, call, validation, fetch);
        }

        BaseLauncherActivity activity = (BaseLauncherActivity) launcher;
        LauncherFragment container = activity.getWorkspace();

        container.addDockItem(new LoadResult(-1, null));
    }
}
