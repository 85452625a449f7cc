/*
 * Runnable with two modes over one shared GridLayoutResult, whose first slot holds a map of
 * entries keyed by id, second the host of the desktop page, third a CleanupRunnable to post again
 * and fourth an undo bar view. Mode 0 drops entries at least five seconds old, passes them to
 * removeTasks, then removes the undo bar if the map is empty or posts the third slot's runnable
 * again after five seconds. Any other mode takes the last entry in the map's iteration order out
 * of the map and puts it back, either into its container or onto the grid through the page's
 * layout store. Both modes take the undo bar out of its parent once no entries remain.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CleanupRunnable implements Runnable {
    /**
     * Every slot is read through a cast, so each must hold the type its mode expects: entry map
     * holder, page host, runnable, undo bar.
     */
    public final GridLayoutResult holder;
    /**
     * 0 selects the expiry sweep, and any other value selects putting the newest entry back.
     */
    public final int mode;

    public CleanupRunnable(GridLayoutResult holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        GridLayoutResult holder = this.holder;
        switch (mode) {
            case 0: {
                // Read once, so every entry in one sweep is measured against the same instant.
                long now = System.currentTimeMillis();
                MigrationContainer container = (MigrationContainer)holder.first;
                ArrayList<CacheEntry> expired = new ArrayList();
                // Iterates a copy of the values so that entries can be removed from the live map
                // inside the loop without a ConcurrentModificationException.
                Iterator<CacheEntry> entries = (new ArrayList(container.mMigrations.values())).iterator();

                while(true) {
                    CacheEntry entry;
                    boolean condition;
                    do {
                        if (!entries.hasNext()) {
                            // Called once, after the whole scan, with every entry that expired in
                            // this pass, which may be an empty list.
                            holder.removeTasks(expired);
                            // While entries remain, the undo bar stays and a new sweep is posted
                            // on the desktop page five seconds later.
                            if (container.mMigrations.isEmpty()) {
                                UndoBar undoBar = (UndoBar)holder.fourth;
                                if (undoBar != null) {
                                    ViewGroup parent = (ViewGroup)undoBar.getParent();
                                    if (parent != null) {
                                        parent.removeView(undoBar);
                                    }
                                }
                            } else {
                                ((ContainerHolder)holder.second).desktop.postDelayed((CleanupRunnable)holder.third, 5000L);
                            }

                            return;
                        }

                        entry = (CacheEntry)entries.next();
                        // Expiry is inclusive: an entry stamped at 1000 ms is removed by a sweep
                        // at 6000, since 6000 - 1000 = 5000, but kept by one at 5999.
                        condition = now - entry.timestamp >= 5000L;
                    } while(!condition);

                    // The map is keyed by the entry's id, matching the removal the other mode
                    // makes with Long.valueOf(id).
                    container.mMigrations.remove(entry.id);
                    expired.add(entry);
                }
            }
            default: {
                // The host's desktop page supplies both the widget store used to choose a cell and
                // the layout store that saves the result.
                ContainerHolder host = (ContainerHolder)holder.second;
                MetroScreen page = host.desktop;
                ForecastSchedule schedule = page.widgetStore;
                MigrationContainer container = (MigrationContainer)holder.first;
                LinkedHashMap migrations = container.mMigrations;
                Iterator iterator = migrations.values().iterator();
                // Walks to the end, so last holds the final entry in iteration order, or null for
                // an empty map.
                CacheEntry last = null;
                while (iterator.hasNext()) {
                    last = (CacheEntry)iterator.next();
                }

                // Looks for an entry overlapping the last one; the outcome is not used
                if (schedule != null && last != null) {
                    long id = last.id;
                    int cellX = last.cellX;
                    int cellY = last.cellY;
                    int spanX = last.spanX;
                    int spanY = last.spanY;
                    if (cellX + spanX <= schedule.length) {
                        Iterator others = schedule.entries.iterator();
                        ForecastEntry other;
                        do {
                            if (!others.hasNext()) {
                                break;
                            }
                            other = (ForecastEntry)others.next();
                        } while (other.id == id
                                || !(cellX < other.right() && other.x < cellX + spanX && cellY < other.bottom() && other.y < cellY + spanY));
                    }
                }

                // Read from the page again; if it is null, no entry is removed and the undo bar
                // stays.
                ForecastSchedule current = page.widgetStore;
                if (current != null) {
                    Iterator remaining = migrations.values().iterator();
                    CacheEntry entry = null;
                    // Here too the final entry in iteration order is the one put back.
                    while (remaining.hasNext()) {
                        entry = (CacheEntry)remaining.next();
                    }

                    TaggedHolder3 result;
                    resolve: {
                        if (entry == null) {
                            result = null;
                        } else {
                            long id = entry.id;
                            // Leaves the map before any placement is tried, so it is gone even
                            // when the later update falls back.
                            migrations.remove(Long.valueOf(id));
                            // A nonzero container id sends the entry back to its container, so no
                            // grid position is worked out.
                            if (entry.containerId != 0L) {
                                result = new TaggedHolder3(1, entry, null);
                            } else {
                                ForecastEntry target = new ForecastEntry(entry.id, entry.cellX, entry.cellY, entry.spanX, entry.spanY);
                                // The old rectangle is kept only if its right edge is within the
                                // store's length and no entry with a different id overlaps it.
                                if (target.right() <= current.length) {
                                    Iterator others = current.entries.iterator();
                                    ForecastEntry other;
                                    do {
                                        if (!others.hasNext()) {
                                            // The original position is still free
                                            result = new TaggedHolder3(1, entry, target);
                                            break resolve;
                                        }
                                        other = (ForecastEntry)others.next();
                                    } while (other.id == target.id || !target.overlaps(other));
                                }
                                // Reached when the old cell runs past the edge or is taken; the
                                // free-slot search gets the entry's id and spans, and its slot
                                // gives the new column, row and spans.
                                GridItem slot = ThemePackageUtils.findFreeSlot(current, id, entry.spanX, entry.spanY);
                                result = new TaggedHolder3(1, entry, new ForecastEntry(slot.id, slot.column, slot.row, slot.span, slot.rowSpan));
                            }
                        }
                    }

                    if (result != null) {
                        CacheEntry moved = (CacheEntry)result.primary;
                        long containerId = moved.containerId;
                        long movedId = moved.id;
                        // A container entry only cancels the page's pending page and clears its
                        // pending scroll tile.
                        if (containerId != 0L) {
                            MetroScreen hostPage = host.desktop;
                            hostPage.cancelPendingPage();
                            hostPage.pendingScrollTile = null;
                            hostPage.pendingScrollTileId = 0L;
                        } else {
                            ForecastEntry placement = (ForecastEntry)result.secondary;
                            // Run at once when the item is missing from the layout store or the
                            // placement can't be applied, and otherwise handed to the update
                            // inside a RunnableCallback.
                            HostAction action = new HostAction(new DataHolder(host.desktop), 29);
                            LockedAppsRepository updater = page.layoutStore;
                            Runnable fallback = action;
                            // Looks up the item by id in the layout store's byId map; null means
                            // there is nothing to save.
                            LauncherItemEntity item = (LauncherItemEntity)updater.byId.get(movedId);
                            if (item == null) {
                                fallback.run();
                            } else if (!LockedAppsRepository.applyPlacement(item, placement)) {
                                fallback.run();
                            } else {
                                LockedAppsRepository.getInstance().update(item, new RunnableCallback(fallback), updater.queue);
                            }
                        }

                        // Same teardown as the sweep: once the map is empty, the undo bar is
                        // removed from its parent if it has one.
                        if (migrations.isEmpty()) {
                            View undoBar = (UndoBar)holder.fourth;
                            if (undoBar != null) {
                                ViewGroup parent = (ViewGroup)undoBar.getParent();
                                if (parent != null) {
                                    parent.removeView(undoBar);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
