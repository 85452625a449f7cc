package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The retro skin page as its parts call back into it: the status monitor, the snake's
 * best score, launches, search results and the keyboard's check that the page may take input.
 */
public final class PauseState {
    public final DeviceSkinSettingsPage page;

    public PauseState(DeviceSkinSettingsPage page) {
        this.page = page;
    }

    /** True while the page is alive and no modal window covers it, so keys and taps may act. */
    public final boolean isActive() {
        return !page.destroyed3 && page.isNotShowingOverlay();
    }

    /** The battery or connection changed (timeChanged: the clock or time zone moved too). */
    public final void update(boolean timeChanged) {
        if (!page.destroyed3) {
            page.showDeviceStatus(timeChanged);
        }
    }

    /** A new snake best score goes to the keyboard view, which shows it on the screen. */
    public final void runDelayed(int value) {
        RetroKeyboardView view = page.launcherView;
        if (view != null) {
            view.setSnakeBest(value);
        }
    }

    /**
     * Launches the app of a pending launch token. The token is dropped from the controller's
     * request tracker first, so the next launch can be recorded.
     */
    public final void submit(ChainedBitSet job, LauncherAppItem app) {
        if (page.destroyed3) {
            return;
        }
        Renderer controller = page.presenter2;
        if (controller != null && controller.requestTracker.pending == job) {
            controller.requestTracker.pending = null;
        }
        if (app != null) {
            AppUtils5.launchAppWithLock((ComponentContext) page.getContext(), page.launcherView, app);
        }
    }

    /**
     * Search results for the query with the given serial. Results of an older query (the
     * controller has started another since) or of another filter version are dropped.
     */
    public final void deliverResults(int generation, long serial, List results) {
        if (page.destroyed3) {
            return;
        }
        Renderer controller = page.presenter2;
        if (controller == null || controller.locked || controller.refreshToken != serial
                || controller.filterVersion != generation || !controller.isSearchState()) {
            return;
        }
        controller.searchResults = results == null ? Collections.emptyList() : Collections.unmodifiableList(results);
        controller.rebuildVisibleItems();
        controller.ensureSelection();
        controller.host.refreshView();
    }

    /** An app icon finished loading: the screen draws it. */
    public final void onLoaded() {
        RetroKeyboardView view = page.launcherView;
        if (!page.destroyed3 && view != null) {
            view.lcdView.invalidate();
        }
    }

    /** The loader has a new app list: the controller shows its apps and categories, and its pickers offer the apps. */
    public final void onItemsChanged() {
        Renderer controller = page.presenter2;
        PendingLoader loader = page.appListController;
        if (page.destroyed3 || controller == null || controller.locked || loader == null) {
            return;
        }
        controller.allApps = loader.cells;
        // The pickers list the loaded apps, and favorites and number keys find their titles by key.
        HashMap titles = new HashMap();
        for (CellInfo cell : (List<CellInfo>) loader.cells) {
            titles.put(cell.key, cell.label);
        }
        controller.favoriteState.secondary = loader.cells;
        controller.favoriteState.tertiary = titles;
        controller.categories = loader.order;
        controller.rebuildCategoryFilter();
        controller.refreshItems();
    }
}
