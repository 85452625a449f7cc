package unnamed;

/**
 * Told when an app is shown, hidden or changed. Kind 1: the minimal widget panel refreshes the
 * app's pinned entry (a hidden app may be dropped, anything else reloads the panel); kind 2: the
 * Metro app list loads its apps and categories again.
 */
public final class RefreshListener implements ResultCallback2 {
    public final int kind;
    public final Object view;

    public RefreshListener(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onShow(LauncherAppItem item) {
        if (kind == 1) {
            MinimalWidgetPanel.refreshItem((MinimalWidgetPanel) view, item, true);
            return;
        }
        ((AppDrawerView) view).reloadCategories();
    }

    @Override
    public void onHide(LauncherAppItem item) {
        if (kind == 1) {
            MinimalWidgetPanel.refreshItem((MinimalWidgetPanel) view, item, false);
            return;
        }
        ((AppDrawerView) view).reloadCategories();
    }

    @Override
    public void onChange(LauncherAppItem item) {
        if (kind == 1) {
            MinimalWidgetPanel.refreshItem((MinimalWidgetPanel) view, item, true);
            return;
        }
        ((AppDrawerView) view).reloadCategories();
    }
}
