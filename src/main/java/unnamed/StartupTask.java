/*
 * Performs one of several refresh sequences on a LauncherDelegate, selected by kind at
 * construction. Kind 0 reapplies the icon shape from IconPackManager, updates the static icon path
 * and fallback flag and evicts cleared pool entries, then refreshes settings, widgets and layout.
 * Kind 1 applies the launcher style and theme color source to the workspace. Kinds 2 and 3, and
 * any other kind, run shorter sets of the three refresh calls.
 */
package unnamed;

/**
 * Runs one of several refresh steps on a {@link LauncherDelegate}, chosen by {@link #kind}.
 */
public final class StartupTask implements Runnable {

    public final int kind;
    public final LauncherDelegate owner;

    /**
     * The prefs argument is ignored; this form always builds a kind 1 task, which reads prefs from
     * the service registry itself.
     */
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
                IconPackManager query = (IconPackManager) ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
                query.applyCurrentIconShape();
                String s = query.getIconShape(true);
                AnimatedIconDrawable.squirclePath = AnimatedIconDrawable.getPathCache().getPath(s, null);
                AnimatedIconDrawable.drawFallback = query.isStyleLegacyIcons();
                PoolHolder2.POOL.evictCleared();
                LauncherDelegate.refreshSettings(delegate);
                LauncherDelegate.refreshWidgets(delegate);
                LauncherDelegate.refreshLayout(delegate);
                return;
            }
            case 1: {
                LauncherWidgetBase panel =
                    (LauncherWidgetBase) ((BaseLauncherActivity) delegate.host).getWorkspace();
                // getClass() here only forces a NullPointerException when the workspace, or the
                // prefs below, is null.
                panel.getClass();
                LauncherPrefs prefs =
                    (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
                prefs.getClass();
                int style = prefs.getLauncherStyle();
                // The color source is stored on the panel before the DelayedCall is posted, so the
                // panel already holds it when the posted call runs.
                String colorSource = panel.themeColorKey = prefs.getThemeColorSource();
                ThreadUtils.post(new DelayedCall(panel, style, colorSource, 0));
                ((StyleObserver) ((BaseLauncherActivity) delegate.host).getLauncherModel().observer)
                    .onStyleChanged(prefs.getLauncherStyle());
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
