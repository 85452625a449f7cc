/*
 * Acts on one item, found by itemId, on the MetroScreen page given by key, looking it up through
 * the layout store. Kind 0 works through the pin controller and logs an unpin action. Any other
 * kind resizes the item to the display mode of its widget shape, saves it and refreshes through a
 * ScreenAction. If the item is not on the page in getItems, neither kind changes anything.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PinRunnable implements Runnable {
    public final int kind;
    public final MetroScreen owner;
    public final long key;
    public final long itemId;

    public PinRunnable(MetroScreen owner, long key, long itemId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        int n = this.kind;
        LauncherItemEntity homeMetadata = null;

        MetroScreen metroScreen = this.owner;
        switch (n) {
            case 0:
                if (metroScreen.pinController == null) break;
                LockedAppsRepository lockedAppsRepository = metroScreen.layoutStore;
                long pageId = this.key;
                ArrayList<LauncherItemEntity> arrayList = lockedAppsRepository.getItems(pageId);
                int size = arrayList.size();
                n = 0;
                do {
                    if (n >= size) break;
                    long id = arrayList.get(n).id;
                    long targetItemId = this.itemId;
                    if (id == targetItemId) {
                        GridLayoutResult switchedHolder = metroScreen.pinController;
                        MigrationContainer container = (MigrationContainer) switchedHolder.first;
                        long now = System.currentTimeMillis();
                        Map migrations = container.mMigrations;
                        migrations.remove(targetItemId);
                        // The item's migration entry is replaced by a new CacheEntry stamped with
                        // the current time and this page id.
                        CacheEntry migrationEntry = new CacheEntry(targetItemId, 0, 0, 0, 0, pageId, now);
                        migrations.put(targetItemId, migrationEntry);
                        ContainerHolder tileHolder = (ContainerHolder) switchedHolder.second;
                        MetroScreen metroScreen2 = tileHolder.desktop;
                        metroScreen2.refreshTiles();
                        metroScreen2.setActiveTile(null);
                        switchedHolder.attachSuggestionsView();
                        View view = (View) tileHolder.desktop;
                        // Removing the cleanup runnable before posting it again leaves a single
                        // pending copy of it, now due 5000 ms later.
                        view.removeCallbacks(
                                (CleanupRunnable) switchedHolder.third);
                        view.postDelayed((CleanupRunnable) switchedHolder.third, 5000L);
                        metroScreen.logAction("unpin", true, TileKind.APP);
                        // Only the first matching id is handled, because run returns right after
                        // it.
                        return;
                    }
                    ++n;
                } while (true);
                break;
            default:
                LockedAppsRepository repository = metroScreen.layoutStore;
                long page = this.key;
                Iterator<LauncherItemEntity> iterator = repository.getItems(page).iterator();
                LauncherItemEntity support = null;
                long targetId = this.itemId;
                while (true) {
                    LauncherItemEntity next;
                    if (!iterator.hasNext()) {
                        break;
                    }
                    next = iterator.next();
                    // Unlike kind 0, this scan does not stop at a match, so if the id occurs more
                    // than once the last occurrence is used.
                    if (next.id != targetId) continue;
                    support = next;
                }
                if (support != null) {
                    GridLayoutResult switchedHolder = metroScreen.pinController;
                    if (switchedHolder != null) {
                        switchedHolder.dismissSuggestions();
                    }
                    // The target size comes from the item found through getItems, but the copy
                    // found below in itemsByPage is the one that is updated.
                    DisplayMode displayMode = UiUtils.mapSizeClass(GlanceUtils.buildWidgetModel(support).shape);
                    ScreenAction screenAction = new ScreenAction(metroScreen, 0);
                    List<LauncherItemEntity> list = (List<LauncherItemEntity>) repository.itemsByPage.get(page);
                    // Only an item with the same id on this page is resized.
                    search: {
                        if (list != null) {
                            Iterator<LauncherItemEntity> iterator2 = list.iterator();
                            LauncherItemEntity homeMetadata2;
                            do {
                                if (!iterator2.hasNext()) break search;
                                homeMetadata2 = iterator2.next();
                            } while (homeMetadata2.id != targetId);
                            homeMetadata = homeMetadata2;
                        }
                    }
                    if (homeMetadata == null) {
                        // If the page list has no such item, the screen action still runs, without
                        // any update.
                        screenAction.run();
                    } else {
                        // The tile data, spanX and spanY all come from the same display mode.
                        // screenAction runs only through the RunnableCallback handed to
                        // updateItem.
                        homeMetadata.core =
                                GlanceUtils.buildMetroJson(
                                        homeMetadata.core,
                                        LockedAppsRepository.mergeDisplayMode(GlanceUtils.buildWidgetModel(homeMetadata), displayMode));
                        homeMetadata.spanH = displayMode.columns;
                        homeMetadata.spanV = displayMode.rows;
                        LockedAppsRepository.getInstance().update(homeMetadata,
                                new RunnableCallback(screenAction), repository.queue);
                    }
                }
        }
    }
}
