package unnamed;

/**
 * Told when the app categories change; kind 0 has the Metro app list reload them.
 */
public final class AppDataListener implements CategoryListener {
    public final int kind;
    public final AppDrawerView view;

    public AppDataListener(int kind, AppDrawerView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onCategoriesChanged() {
        view.reloadCategories();
    }
}
