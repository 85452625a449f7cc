package unnamed;

/**
 * Marks a component that follows changes to the installed apps: an app's key when its entry
 * changed (onQueryChanged), or once the change is confirmed (onQueryValidated). The category
 * store (AppCategoryStore) calls its listeners as CategoryListeners.
 */
public interface AppsChangeListener extends CategoryListener {
    default void onQueryChanged(String key) {
    }

    default void onQueryValidated(String key) {
    }

    // The drawer list's hooks (AppsListController): each change to the apps reloads it.
    default void onAppsChanged() {
    }

    default void onAppsAdded() {
    }

    default void onAppsRemoved() {
    }

    default void onAppsUpdated() {
    }

    default void onLabelsChanged() {
    }

    default void onIconsChanged() {
    }

    default void onHiddenAppsChanged() {
    }
}
