/*
 * Background job that loads one app drawer folder's icon through the shared icon loader and cache.
 * It uses the applied icon pack, the themed icon setting and a seed colour. The colour comes from
 * the home screen's theme state when the folder's host has a home, or else from the preference
 * theme colour.
 */
package unnamed;

public final class DrawerFolderTask extends ChildBalancer {
    public final long generation;
    public final FolderView source;
    public final LauncherAppItem folder;
    public final int index;

    public DrawerFolderTask(FolderView folderView, LauncherAppItem folderKey, long generation, int index) {
        super(0);
        this.source = folderView;
        this.folder = folderKey;
        this.generation = generation;
        this.index = index;
    }

    @Override
    public final Object compute() {
        AppComponents2 appComponents = AppComponents.components;
        IconPackManager settings = appComponents.serviceContainer.get(IconPackManager.class);
        IconLoader icon = PoolHolder2.POOL;
        String appliedIconPackPkg = settings.getAppliedIconPackPkg(false);
        ColorScheme colorScheme;
        WindowHost model = this.source.folderModel;
        if (model != null && ((BaseLauncherActivity) model).launcherHost.home != null) {
            colorScheme = ((BaseLauncherActivity) model).launcherHost.home.getThemeState();
        } else {
            try {
                appComponents.serviceContainer.get(LauncherPreferences.class).getClass();
                colorScheme = new ColorScheme(LauncherPreferences.getThemeColor());
            } catch (RuntimeException e) {
                colorScheme = new ColorScheme(-1);
            }
        }
        int themedIcon = settings.getThemedIcon(false);
        // The key joins generation, index and folder key, so generation 3, index 2 and key "abc"
        // give "drawer-folder-3-2-abc"; a new generation or position misses the old cache entry.
        StringBuilder cacheKey = new StringBuilder("drawer-folder-");
        cacheKey.append(this.generation);
        cacheKey.append("-");
        cacheKey.append(this.index);
        cacheKey.append("-");
        cacheKey.append(this.folder.getKey());
        return icon.loadAndCache(appliedIconPackPkg, folder, new AppsResult(colorScheme.seedColor), themedIcon, null, cacheKey.toString());
    }
}
