/*
 * Background task whose compute loads an icon: it reads a themed-icon value from the
 * IconPackManager service, takes the AppsResult from the host activity's workspace, and passes
 * both, with the callback and tag, to the shared IconLoader.
 */
package unnamed;

/**
 * The source is a WidgetListAdapter (kind 0, its only builder); the WidgetSourceSheet branch of
 * another version is in WidgetSourceSheetReferrersCopy.
 */
public final class AsyncFetchTask extends ChildBalancer {
    public final int kind;
    public final Object source;
    public final IconRequestTarget callback;
    public final String tag;

    public AsyncFetchTask(Object source, IconRequestTarget callback, String str, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
        this.callback = callback;
        this.tag = str;
    }

    @Override
    public final Object compute() {
        int kind = this.kind;
        Object source = this.source;
        // Every kind takes this one path, so source must be a WidgetListAdapter whose host is a
        // BaseLauncherActivity and callback must be an AppInfo, or the casts throw
        // ClassCastException.
        switch (kind) {
            case 0:
            default: {
                IconPackManager settings = AppComponents.components.serviceContainer.getService(IconPackManager.class);
                IconLoader loader = PoolHolder2.POOL;
                AppsResult spec = ((BaseLauncherActivity) ((WidgetListAdapter) source).host).getWorkspace().getAppsResult();
                int themedIcon = settings.getThemedIcon(false);
                return loader.loadInternal(0, null, (AppInfo) this.callback, null, spec, themedIcon, null, this.tag);
            }
        }
    }
}
