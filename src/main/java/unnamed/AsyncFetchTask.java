package unnamed;

/**
 * With kind 0 the source is a WidgetListAdapter; otherwise it is a WidgetSourceSheet. Only the
 * host lookup differs, and a source of the wrong type throws ClassCastException.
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
        switch (kind) {
            case 0: {
                IconPackManager settings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
                IconLoader loader = PoolHolder2.POOL;
                // Fetches with the host's current icon spec and the themed-icon setting read with
                // false, passing the callback and tag.
                AppsResult spec = ((BaseLauncherActivity) ((WidgetListAdapter) source).host).getWorkspace().getAppsResult();
                int themedIcon = settings.getThemedIcon(false);
                return loader.loadInternal(0, null, (AppInfo) this.callback, null, spec, themedIcon, null, this.tag);
            }
            default: {
                IconPackManager settings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
                IconLoader loader = PoolHolder2.POOL;
                AppsResult spec = ((BaseLauncherActivity) ((WidgetSourceSheet) source).host).getWorkspace().getAppsResult();
                int themedIcon = settings.getThemedIcon(false);
                return loader.loadInternal(0, null, (AppInfo) this.callback, null, spec, themedIcon, null, this.tag);
            }
        }
    }
}
