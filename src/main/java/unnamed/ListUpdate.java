package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Receives the apps loaded for the Metro app list and, on the main thread, puts them in place.
 * In category mode (read when the load started) the app-to-category map is refreshed as well.
 */
public final class ListUpdate implements ListCallback, Runnable {
    public final int kind;
    public final AppDrawerView view;
    public final boolean categoryMode;
    public volatile List apps;
    public volatile Map categoryMap;

    public ListUpdate(int kind, AppDrawerView view, boolean categoryMode) {
        this.kind = kind;
        this.view = view;
        this.categoryMode = categoryMode;
    }

    public void onResult(List list) {
        apps = list;
        if (categoryMode && view.categoryLookup != null) {
            categoryMap = (Map) view.categoryLookup.get();
        }
        view.post(this);
    }

    @Override
    public void run() {
        if (apps != null) {
            view.apps.clear();
            view.apps.addAll(apps);
        }
        if (categoryMap != null) {
            view.categoryMap = categoryMap;
        }
        view.refreshList();
    }
}
