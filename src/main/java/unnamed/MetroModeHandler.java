/*
 * Implements HomeScreenCallbacks for the Metro home mode as an object with no instance state.
 * createPage wires a new MetroScreen to its collaborators. onPageDestroyed later consumes that
 * screen's static pending flags and saved snapshot to restore the page, scroll and expanded tile,
 * and reports through finishRestore whether the saved anchor still exists. The launcher create,
 * restore and page-change callbacks save, rebuild and drop a PhotoPickerHelper kept in launcher
 * slot 4, which getMetroState reads back. The remaining methods return fixed data: the feature
 * set, side items, preview views for string keys and settings predicates.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Metro home mode: its screen, settings pages, preview views and pro features. */
public final class MetroModeHandler implements HomeScreenCallbacks {

    /**
     * Shared instance; the class has no instance fields, so one object can serve every caller.
     */
    public static final MetroModeHandler INSTANCE = new MetroModeHandler();

    /**
     * Wrapped as unmodifiable, so getSupportedKeys can hand out this same set without callers
     * being able to change it.
     */
    public static final Set METRO_FEATURES = Collections.unmodifiableSet(
            EnumSet.of(
                    ProFeature.METRO_PRO,
                    ProFeature.METRO_TILE_IMAGE,
                    ProFeature.METRO_TILE_BACKDROP,
                    ProFeature.METRO_BATTERY_TILE,
                    ProFeature.METRO_COUNTDOWN_TILE,
                    ProFeature.METRO_TILE_NAMES_OFF,
                    ProFeature.METRO_APP_LIST_CATEGORY,
                    ProFeature.METRO_CLOCK_TIME_FACE,
                    ProFeature.METRO_PEOPLE_TILE));

    /** Returns the Metro photo picker kept in slot 4, or null if there is none. */
    public static PhotoPickerHelper getMetroState(SlotStore2 sh) {
        // A null store yields null rather than throwing, so callers need only one null check.
        if (sh == null) {
            return null;
        }
        // The expected holder class is passed with slot 4; a missing holder also yields null.
        ConfigHolder3 metro = (ConfigHolder3) sh.getSlot(4, ConfigHolder3.class);
        return metro == null ? null : metro.config;
    }

    static {
        // Registers the Metro preview factory under mode id 4.
        ModeHomeScreenPreviewView.pluginRegistry.put(
                4, new ModePluginEntry(2));
    }

    @Override
    public int getPageCount() {
        return 4;
    }

    @Override
    public int getPageLayoutId() {
        return R.string.settings_mode_short_metro;
    }

    @Override
    public LauncherFragment createPage(SlotStore2 sh) {
        // All four setters run before the fragment is returned, so callers never receive a partly
        // wired screen.
        MetroScreen fragment = new MetroScreen(sh);
        fragment.setHostServices(new TaskDispatcher2(29, sh));
        fragment.setEntitlements(new MetroEntitlements(sh));
        fragment.setWeatherGateway(new WeatherGateway(sh));
        fragment.setHiddenAppsAccessController(new LegacyKmsSerialization(21));
        return fragment;
    }

    @Override
    public void onPageDestroyed(LauncherFragment fragment) {
        if (fragment instanceof MetroScreen metroScreen) {
            SelectionState selection = metroScreen.selection;
            StateTracker tracker = metroScreen.stateTracker;
            MutableHolder saved = metroScreen.savedState;
            MetroSnapshot snapshot = null;
            // pendingRefresh is static, so clearing it first makes the refresh and the event fire
            // once, for whichever Metro screen reaches this point first.
            if (MetroScreen.pendingRefresh) {
                MetroScreen.pendingRefresh = false;
                metroScreen.refreshTiles();
                LauncherEvents.send(8, 6, 1, null,
                        ((LauncherHost) metroScreen.presenter).getServices().eventSink);
            }
            // A non-zero pending tile id is consumed once; if the view does not exist yet, the
            // highlight is deferred through a MetroTask.
            long pendingTile = MetroScreen.pendingTileId;
            if (pendingTile != 0L) {
                MetroScreen.pendingTileId = 0L;
                if (metroScreen.viewCreated) {
                    metroScreen.highlightTile(pendingTile);
                } else {
                    metroScreen.runWhenViewCreated(new MetroTask(metroScreen, pendingTile, 3));
                }
            }
            long now = System.currentTimeMillis();
            MetroSnapshot candidate;
            // A saved position is restored only if it is less than 30 minutes old.
            if (saved.flag && (candidate = (MetroSnapshot) saved.value) != null
                    && now - candidate.savedAt < 1800000L) {
                // Both branches clear the flag, so a snapshot is considered at most once; for
                // example, one saved 10 minutes earlier gives 600000 ms, which is under 1800000,
                // so it is used.
                saved.flag = false;
                snapshot = candidate;
            } else {
                saved.flag = false;
            }
            // The reset request is read and cleared before the pager check, so it is discarded
            // even when there is no pager.
            boolean resetRequested = metroScreen.resetRequested;
            metroScreen.resetRequested = false;
            WidgetPanel pager = metroScreen.pager;
            // Without a pager nothing can be restored, and finishRestore is not called on this
            // path.
            if (pager == null) {
                tracker.clear();
                return;
            }
            // A reset takes precedence over any snapshot: the pager jumps to page 0 without
            // animation and the restore is reported as successful.
            if (resetRequested) {
                saved.flag = false;
                pager.setCurrentPage(0, false);
                metroScreen.onPageRestored();
                metroScreen.finishRestore(true);
                return;
            }
            // A stale, absent or never-saved snapshot ends with the tracker cleared and success
            // reported.
            if (snapshot == null) {
                tracker.clear();
                metroScreen.finishRestore(true);
                return;
            }
            int offset = snapshot.scrollOffset;
            long expandedTile = snapshot.expandedTileId;
            int page = snapshot.page;
            pager.setCurrentPage(page, false);
            metroScreen.onPageRestored();
            AppListPage appList;
            if (page == 1 && (appList = metroScreen.appListPage) != null) {
                // Layout is ensured before the list's scroll bounds are read.
                appList.ensureLayout();
                AppListView listView = appList.listView;
                // scrollBy takes a delta, so the clamped target minus the current position is
                // passed; with offset 900, max 600 and position 200, it scrolls by 400 and lands
                // at 600.
                listView.scrollBy(0, Math.max(0, Math.min(listView.getMaxScroll(), offset))
                        - listView.getScrollPosition());
            } else {
                // Any other page, or page 1 without an app list, restores the offset on the tile
                // grid when the grid is present.
                MetroTileLayout tiles = metroScreen.tileGrid;
                if (tiles != null) {
                    tiles.setScrollOffset(offset);
                }
            }
            // The expanded tile is reopened only while no selection is active.
            if (expandedTile != 0L && !selection.isActive()) {
                metroScreen.expandTile(expandedTile, false);
            }
            // Whether the saved anchor (category or tile) still exists.
            boolean found = false;
            // On the app list, the anchor counts as found when a category with exactly the saved
            // name is still present.
            if (page == 1) {
                AppListPage currentList = metroScreen.appListPage;
                if (currentList != null) {
                    String category = snapshot.categoryName;
                    Iterator iterator = currentList.categories.iterator();
                    while (iterator.hasNext()) {
                        if (((AppCategory) iterator.next()).getName().equals(category)) {
                            found = true;
                            break;
                        }
                    }
                }
            } else {
                MetroTileLayout currentTiles = metroScreen.tileGrid;
                // On the tile page, the anchor counts as found if the grid still holds the saved
                // anchor id, or if a tile was expanded while a selection is active.
                found = currentTiles != null
                        && (currentTiles.findTileById(snapshot.anchorId) != null
                                || expandedTile != 0L && selection.isActive());
            }
            metroScreen.finishRestore(found);
        }
    }

    @Override
    public void onLauncherCreated(DnaLauncher launcher, Bundle outState) {
        // The pending flag is written only when slot 4 holds a picker, so a launcher without one
        // saves nothing under this key.
        PhotoPickerHelper metro = getMetroState(launcher);
        if (metro != null) {
            outState.putBoolean("metro_photo_pick_pending", metro.awaitingResult);
        }
    }

    @Override
    public void onLauncherRestored(DnaLauncher launcher, Bundle savedInstanceState) {
        PhotoPickerHelper helper =
                new PhotoPickerHelper(launcher);
        // A missing bundle or a missing key restores as not awaiting a result.
        helper.awaitingResult =
                savedInstanceState != null && savedInstanceState.getBoolean("metro_photo_pick_pending", false);
        // The image callback starts out null on every restore.
        helper.onImagePicked = null;
        new DeviceSecurityChecker(launcher);
        // Stored in slot 4, where getMetroState and onLauncherCreated read it back.
        launcher.putSlot(4, new ConfigHolder3(helper));
    }

    @Override
    public void onLauncherPageChanged(DnaLauncher launcher, LauncherFragment target) {
        // Leaving the page drops the slot 4 holder, so getMetroState returns null until the next
        // restore.
        launcher.removeSlot(4, ConfigHolder3.class);
    }

    /** Creates the Metro preview view for the given key, or null for an unknown key. */
    @Override
    public View createPageView(Context context, String type) {
        // Both WidgetView keys pass the same colour and alpha arguments and differ only in the
        // last style string.
        return switch (type) {
            case "metro_paywall_solid" -> {
                WidgetView widgetView = new WidgetView(context);
                widgetView.configure(-14966302, 0x42, "dark", "solid");
                yield widgetView;
            }
            case "metro_backdrop_glass" -> {
                WidgetView widgetView = new WidgetView(context);
                widgetView.configure(-14966302, 0x42, "dark", "glass");
                yield widgetView;
            }
            case "metro_pro" -> new IconView(context, 1);
            case "metro_tile_image" -> new ImageTileView(context, 2);
            default -> null;
        };
    }

    @Override
    public BaseConfigFragment createPageHolder(FragmentHost parent, LayoutInflater inflater, FrameLayout container) {
        return new MetroTileConfigFragment(parent, inflater, container);
    }

    /** True for the Metro accent and tile backdrop settings. */
    @Override
    public boolean isPageEnabled(int nameRes) {
        return nameRes == R.string.metro_accent || nameRes == R.string.metro_tile_backdrop;
    }

    @Override
    public Set getSupportedKeys() {
        return METRO_FEATURES;
    }

    @Override
    public BackupTransformer getAnimationType() { return BackupTransformer.DEFAULT;
    }

    @Override
    public List getSideItems() {
        // A fresh unmodifiable list is built on each call, in this display order, with each
        // entry's SideItemFactory given a distinct number.
        return Collections.unmodifiableList(Arrays.asList(
                new PageEntry(R.string.metro_accent, new SideItemFactory(27), true),
                new PageEntry(R.string.metro_theme, new SideItemFactory(28), true),
                new PageEntry(R.string.metro_tile_backdrop, new SideItemFactory(29), true),
                new PageEntry(R.string.metro_columns, new SideItemFactory(0), true)));
    }

    @Override
    public void onPageScrolled(LauncherFragment fragment, int level) {
        // From trim level 15 upwards the whole tile bitmap cache is cleared.
        if (fragment instanceof MetroScreen metroScreen) {
            ImageLoader cache = metroScreen.bitmapCache;
            if (level >= 15) {
                ((ByteLimitedCache) cache.target).evictAll();
            } else {
                // Below level 15 the cache is left untouched; getClass() here only makes a null
                // cache throw a NullPointerException.
                cache.getClass();
            }
        }
    }

}
