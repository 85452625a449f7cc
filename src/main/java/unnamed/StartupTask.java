package unnamed;

/**
 * Runs one of several refresh steps on a {@link LauncherDelegate}, chosen by {@link #kind}.
 */
public final class StartupTask implements Runnable {

    public final int kind;
    public final LauncherDelegate owner;

    public StartupTask(LauncherDelegate owner, LauncherPrefs prefs) {
        this.kind = 1;
        this.owner = owner;
    }

    public StartupTask(LauncherDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final LauncherDelegate delegate = owner;
        switch (kind) {
            case 0: {
                IconPackManager query = (IconPackManager) ((ServiceRegistry) AppServices.instance.locator).get(IconPackManager.class);
                query.applyCurrentIconShape();
                String s = query.getIconShape(true);
                ShapedIconDrawable.squirclePath = AnimatedIconDrawable.getPathCache().getPath(s, null);
                ShapedIconDrawable.drawFallback = query.isStyleLegacyIcons();
                PoolHolder2.POOL.clear();
                LauncherDelegate.refreshSettings(delegate);
                LauncherDelegate.refreshWidgets(delegate);
                LauncherDelegate.refreshLayout(delegate);
                return;
            }
            case 1: {
                MinimalWidgetPanel panel =
                    (MinimalWidgetPanel) ((BaseLauncherActivity) delegate.host).getWorkspace();
                panel.getClass();
                LauncherPrefs prefs =
                    (LauncherPrefs) ((ServiceRegistry) AppServices.instance.locator).get(LauncherPrefs.class);
                prefs.getClass();
                int style = LauncherPrefs.getLauncherStyle();
                String colorSource = panel.expandIcon = prefs.getThemeColorSource();
                ThreadUtils.post(new DelayedCall(panel, style, colorSource, 0));
                ((StyleObserver) ((BaseLauncherActivity) delegate.host).getLauncherModel().observer)
                    .onStyleChanged(LauncherPrefs.getLauncherStyle());
                LauncherDelegate.refreshSettings(delegate);
                return;
            }
            case 2: {
                LauncherDelegate.refreshSettings(delegate);
                LauncherDelegate.refreshWidgets(delegate);
                return;
            }
            case 3: {
                LauncherDelegate.refreshSettings(delegate);
                LauncherDelegate.refreshWidgets(delegate);
                LauncherDelegate.refreshLayout(delegate);
                return;
            }
            default: {
                LauncherDelegate.refreshSettings(delegate);
                return;
            }
        }
    }
}
