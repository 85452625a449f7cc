package unnamed;

/**
 * Told when an app is shown, hidden or changed; kind 2 has the Metro app list load its apps and
 * categories again.
 */
public final class RefreshListener implements ResultCallback2 {
    public final int kind;
    public final AppDrawerView view;

    public RefreshListener(int kind, AppDrawerView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onShow(LauncherAppItem item) {
        view.reloadCategories();
    }

    @Override
    public void onHide(LauncherAppItem item) {
        view.reloadCategories();
    }

    @Override
    public void onChange(LauncherAppItem item) {
        view.reloadCategories();
    }
}
