package unnamed;

import java.util.ArrayList;

/**
 * Told on the main thread once the app model has loaded (IndexedRunnable kind 13). Each page
 * waiting in the model's loadListeners gets the app list once, then the apps' icons are loaded in
 * the workspace's theme color, as a package change reloads them.
 */
public final class AppModelListener {
    public final AppManager appState;

    public AppModelListener(AppManager appState) {
        this.appState = appState;
    }

    public final void onModelLoaded(AppCache model) {
        ArrayList apps = new ArrayList(model.infos.values());
        // Emptied under the lock loadAppModel registers under, so each page is told once.
        synchronized (model) {
            for (Object page : model.loadListeners) {
                ThreadUtils.post(new fc7(18, page, apps));
            }
            model.loadListeners.clear();
        }
        LauncherFragment workspace = ((BaseLauncherActivity) appState.host).getWorkspace();
        if (workspace != null) {
            IconPackManager icons = ((ServiceRegistry2) AppContainer.instance)
                    .getService(IconPackManager.class);
            appState.loadAppsInto(workspace.getAppsResult(), icons.getThemedIcon(false), false);
        }
    }
}
