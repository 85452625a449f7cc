/*
 * Runs one of 18 jobs on owner, picked by mode: cases 0 to 16, with every other value falling to
 * the last branch. The jobs are the legacy rebuild notice, the legacy database import, relayouts,
 * refitting grid items, and highlight and idle hiding. Several modes chain into others. Mode 2
 * queues mode 3 in the background, and a successful mode 3 posts RebuildStepTask mode 8 to the UI
 * thread. Mode 0 ends in RebuildStepTask mode 6, and mode 15 posts RebuildStepTask mode 10 to the
 * view. The import's progress is kept in PrefsStore flags, which mode 3 writes and mode 0 reads.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

public final class LegacyRebuildRunnable implements Runnable {
    public final ViewGroupLike owner;
    public final int mode;

    public LegacyRebuildRunnable(ViewGroupLike owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {

            // Mode 0 shows the rebuild-complete notice. Early exits and the failure path run
            // finisher (RebuildStepTask mode 6) at once. When the notice is enqueued, finisher is
            // only handed to dismissTask along with cache.
            case 0: {
                ViewGroupLike host = (ViewGroupLike) owner;
                RebuildStepTask finisher = new RebuildStepTask(6, this);
                AdEventListener cache = new AdEventListener(4);

                PrefsStore store1 = PrefsStore.getInstance();
                Boolean falseVal = Boolean.FALSE;
                // The casts unbox what get returns, so a null result would throw
                // NullPointerException here rather than count as false.
                boolean rebuildSucceeded = (Boolean) store1.get(falseVal, "legacy_v2_classic_rebuild_succeeded_v1");

                PrefsStore store2 = PrefsStore.getInstance();
                boolean noticeShown = (Boolean) store2.get(falseVal, "legacy_v2_classic_rebuild_complete_notice_shown_v1");
                // Only succeeded=true with shown=false goes on. Each of the other three
                // combinations finishes at once without showing anything.
                if (!rebuildSucceeded || noticeShown) {
                    finisher.run();
                    return;
                }

                // The notice is enqueued only for a host that is attached and has a window token.
                // Otherwise the step finishes immediately.
                if (!host.isAttachedToWindow() || host.getWindowToken() == null) {
                    finisher.run();
                    return;
                }

                try {
                    // hostContext must be a BaseLauncherActivity. A ClassCastException here is a
                    // RuntimeException, so it lands in the catch below, which logs and runs
                    // finisher.
                    LocalWindowManager manager1 = (LocalWindowManager) ((BaseLauncherActivity) host.hostContext).getWindowHost().windowManager;
                    String title = host.getContext().getString(R.string.classic_v2_rebuild_complete_notice_title);
                    String message = host.getContext().getString(R.string.classic_v2_rebuild_complete_notice_message);
                    String buttonText = host.getContext().getString(R.string.classic_v2_rebuild_complete_notice_continue);
                    ReadingItem item = new ReadingItem(title, message, null, buttonText, null, null, null, true);
                    RebuildStepTask dismissTask = new RebuildStepTask(cache, finisher);
                    NoticeViewConfig info = new NoticeViewConfig(4, item, false, 280, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, dismissTask);
                    OverlayEvent state = new OverlayEvent(0, info);
                    WindowContainerChange change = new WindowContainerChange(16, 10002, 1, state);

                    // Returning right after enqueue leaves finisher unrun on this path. The
                    // enqueued change reaches it only through dismissTask.
                    manager1.enqueue(change);
                    return;

                } catch (RuntimeException e) {
                    // getMessage may be null, in which case the log text reads "show failed:
                    // null".
                    String error = "show failed: " + e.getMessage();
                    Logger5.logMessage("LegacyV2ClassicRebuildCompleteNotice", error, false);
                    finisher.run();
                    return;
                }
            }

            // Mode 1 only tests whether an import is possible, using the same three gates as mode
            // 3. Each shouldRebuild call gets one real condition, with the other two fixed to
            // true: the legacy file exists, loadApps is non-empty, and the snapshot has items.
            // Only when all three pass does it post ActionTask mode 3 to the UI thread. It writes
            // no preferences and opens no transaction.
            case 1: {
                AdEventListener cache = new AdEventListener(4);
                boolean ok = false;

                // getDatabasePath only builds a path; the isFile test is what shows the legacy
                // database is really there.
                File dbFile = ProviderUtils.appContext.getDatabasePath("dna_database");
                if (AdEventListener.shouldRebuild(dbFile != null && dbFile.isFile(), true, true)) {
                    List targets = AdEventListener.loadApps();

                    if (AdEventListener.shouldRebuild(true, targets != null && !targets.isEmpty(), true)) {
                        HashMap pages = AdEventListener.mapLauncherInfos(targets);
                        RecordSnapshot source = NumberUtils.readSnapshot(dbFile, new FilteredMapCollector(pages, 1));

                        if (AdEventListener.shouldRebuild(true, true, AdEventListener.hasAnyItems(source))) {
                            ok = true;
                        }
                    }
                }

                if (ok) {
                    Runnable r = new ActionTask(3, this, cache);
                    ThreadUtils.runOnUiThread(r);
                }
                return;
            }

            // Mode 2 moves the import off the calling thread by queuing a fresh mode-3 instance
            // for the same host with runInBackground.
            case 2: {
                ViewGroupLike host = (ViewGroupLike) owner;
                LegacyRebuildRunnable task = new LegacyRebuildRunnable(host, 3);
                ThreadUtils.runInBackground(task);
                return;
            }

            // Mode 3 performs the import. It stops quietly when getInstance(false) gives no
            // database or when any of the three gates from mode 1 fails, and none of those exits
            // writes a preference.
            case 3: {
                AdEventListener cache = new AdEventListener(4);

                // 尝试获取桌面数据库实例
                LauncherDatabase db = LauncherDatabase.getInstance(false);
                if (db == null) {
                    return;
                }

                File dbFile = ProviderUtils.appContext.getDatabasePath("dna_database");
                if (!AdEventListener.shouldRebuild(dbFile != null && dbFile.isFile(), true, true)) {
                    return;
                }

                List targets = AdEventListener.loadApps();
                if (!AdEventListener.shouldRebuild(true, targets != null && !targets.isEmpty(), true)) {
                    return;
                }

                HashMap pages = AdEventListener.mapLauncherInfos(targets);
                RecordSnapshot source = NumberUtils.readSnapshot(dbFile, new FilteredMapCollector(pages, 1));
                if (!AdEventListener.shouldRebuild(true, true, AdEventListener.hasAnyItems(source))) {
                    return;
                }

                PrefsStore store3 = PrefsStore.getInstance();
                Boolean trueVal = Boolean.TRUE;
                // append_attempted is written before the transaction. It stays true even if the
                // import then throws or imports nothing, so it records a try, not a success.
                store3.put(trueVal, "legacy_v2_classic_append_attempted_v1");

                try {
                    // The transaction gets its own page map built from the same targets, separate
                    // from the pages map used to read the snapshot.
                    HashMap targetPages = AdEventListener.mapLauncherInfos(targets);
                    // A one-element array lets the transaction task report how many records it
                    // imported. It is read right after runInTransaction returns, so the task has
                    // to have written it by then.
                    int[] count = new int[]{0};
                    Context context = ProviderUtils.appContext.getApplicationContext();
                    RecordSnapshot iconSource = new RecordSnapshot(context);

                    db.runInTransaction(new LayoutSaveTask(cache, db, count, source, targetPages, iconSource, 1));

                    // Zero imported records ends the run here, with no success flag, no count and
                    // no relayout posted.
                    if (count[0] <= 0) {
                        return;
                    }

                    // The success flag and the count are written only for a positive count. For
                    // example, 12 records gives succeeded=true and imported_count=12.
                    PrefsStore.getInstance().put(trueVal, "legacy_v2_classic_append_succeeded_v1");
                    PrefsStore.getInstance().put(count[0], "legacy_v2_classic_append_imported_count_v1");

                } catch (RuntimeException e) {
                    String error = "append import failed: " + e.getMessage();
                    Logger5.logMessage("LegacyV2ClassicRebuilder", error, false);
                    return;
                }

                // The relayout goes to the UI thread because mode 3 runs on a background thread
                // when mode 2 starts it.
                Runnable task = new RebuildStepTask(8, this);
                ThreadUtils.runOnUiThread(task);
                return;
            }

            // Reapplies the layout at the current view size using the layout's own layoutMode;
            // modes 5 and 9 do the same.
            case 4: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                int width = layout.getWidth();
                int height = layout.getHeight();
                layout.applyLayout(width, height, layout.layoutMode);
                return;
            }

            case 5: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                int width = layout.getWidth();
                int height = layout.getHeight();
                layout.applyLayout(width, height, layout.layoutMode);
                return;
            }

            // Mode 6 refits grid items to the current grid size, and does nothing when gridHost is
            // null. Items that get a cell are moved there. Items reported as overflow are detached
            // and passed to the page view.
            case 6: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                ThreadUtils.assertMainThread();
                if (layout.gridHost != null) {
                    HomeSettings settings = (HomeSettings) ((ServiceRegistry) AppContainer.instance).get(HomeSettings.class);
                    LayoutConfig config = layout.buildLayoutConfig(settings);
                    // The grid size comes from HomeSettings in the app container, turned first
                    // into a LayoutConfig and then into a GridSpec2. Only its columnCount and
                    // rowCount are used.
                    GridSpec2 spec = GridUtils.toGridSpec(config);

                    HighlightHost host = layout.gridHost;
                    int columnCount = spec.columnCount;
                    int rowCount = spec.rowCount;
                    ArrayList removedCards = new ArrayList();
                    HostItem hostItem = host.rootItem;

                    if (hostItem != null) {
                        IdentityHashMap cardsByItem = new IdentityHashMap();
                        ArrayList items = new ArrayList();
                        // cardsByItem is an IdentityHashMap, so the lookups below match the exact
                        // entity objects collected here, not equal copies.
                        ContentUtils.collectItems(hostItem, new DynamicHolder(cardsByItem, items, false, 15));

                        ArrayList placedItems = new ArrayList();
                        ArrayList overflowItems = new ArrayList();
                        // Both counts are clamped to at least 1 before placement. For example, a
                        // spec with 0 rows is placed as 1 row.
                        rowCount = Math.max(1, rowCount);
                        columnCount = Math.max(1, columnCount);

                        for (Object obj : items) {
                            LauncherItemEntity item = (LauncherItemEntity) obj;
                            if (item != null) {
                                int type = item.itemType;
                                // Only these item types are refitted; items of any other type are
                                // left out of both lists below.
                                if (type == 20000 || type == 20001 || type == 2001 || (50000 <= type && type <= 99999)) {
                                    LayoutSnapshot layoutSnapshot = GridPlacement.place(item, rowCount, columnCount);
                                    // The ordinal of the placement state picks the outcome. 1
                                    // means a cell (cellX, cellY) was found, 2 means overflow, and
                                    // any other ordinal skips the item.
                                    int placement = MathUtils.ordinalOf(layoutSnapshot.state);
                                    if (placement != 1) {
                                        if (placement != 2) {
                                            continue;
                                        }
                                        overflowItems.add(item);
                                    } else {
                                        int cellX = layoutSnapshot.cellX;
                                        int cellY = layoutSnapshot.cellY;
                                        placedItems.add(new IndexedItem(item, cellX, cellY));
                                    }
                                }
                            }
                        }

                        // Cells are written back only in this second pass, after every item has
                        // been placed.
                        for (Object placed : placedItems) {
                            IndexedItem indexedItem = (IndexedItem) placed;
                            LauncherItemEntity target = indexedItem.item;
                            DraggableCard card = (DraggableCard) cardsByItem.get(target);
                            // An item without a card in cardsByItem is skipped and keeps its old
                            // cellX and cellY.
                            if (card == null) continue;

                            target.cellX = indexedItem.cellX;
                            target.cellY = indexedItem.cellY;
                            card.applyCell();
                        }

                        for (Object overflow : overflowItems) {
                            LauncherItemEntity target = (LauncherItemEntity) overflow;
                            DraggableCard card = (DraggableCard) cardsByItem.get(target);
                            if (card == null) continue;

                            // An overflowing item keeps its old cell values. Only its card is
                            // detached and collected for the page view.
                            card.detachFromGrid();
                            removedCards.add(card);
                            String label = target.packageLabel;
                        }
                    }

                    int width = layout.getWidth();
                    int height = layout.getHeight();
                    // relayoutItems runs after both passes, so it sees the new cells.
                    layout.relayoutItems(width, height);

                    // Overflow cards go to inflateMorePages starting from the current page index.
                    // With no overflow, or with no pageView, nothing further is done with them.
                    if (!removedCards.isEmpty()) {
                        LauncherView view = layout.pageView;
                        if (view != null) {
                            view.inflateMorePages(view.getCurrentPageIndex(), removedCards, null);
                        }
                    }
                }

                return;
            }

            // Modes 7 and 8 re-run relayoutItems at the current size without reapplying
            // layoutMode; mode 8 is the step posted after a successful import.
            case 7: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                int width = layout.getWidth();
                int height = layout.getHeight();
                layout.relayoutItems(width, height);
                return;
            }

            case 8: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                int width = layout.getWidth();
                int height = layout.getHeight();
                layout.relayoutItems(width, height);
                return;
            }

            case 9: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                int width = layout.getWidth();
                int height = layout.getHeight();
                layout.applyLayout(width, height, layout.layoutMode);
                return;
            }

            // Mode 10 resets the grid highlight to index Integer.MIN_VALUE with empty bounds and
            // redraws it. It is the step that mode 15 posts to the view.
            case 10: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                GridHighlighter helper = layout.gridHost;
                if (helper != null) {
                    helper.highlightIndex = Integer.MIN_VALUE;
                    helper.highlightBounds.setEmpty();
                    helper.invalidateHighlight();
                }
                return;
            }

            // Mode 11 updates insets first and padding second.
            case 11: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                layout.updateInsets();
                layout.updatePadding();
                return;
            }

            // Mode 12 refreshes the highlight only when a grid exists, but reapplies the current
            // container in every case.
            case 12: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                HighlightHost host = layout.gridHost;
                if (host != null) {
                    host.refreshHighlight();
                }

                LayoutContainer container = layout.container;
                layout.applyContainer(container);
                return;
            }

            case 13: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                layout.refreshPages();
                return;
            }

            case 14: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                layout.refreshDecor();
                return;
            }

            // View.post runs the highlight reset later, on the UI thread, and holds it until the
            // view is attached if it is not yet.
            case 15: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                Runnable runnable = new RebuildStepTask(10, this);
                layout.post(runnable);
                return;
            }

            // Mode 16 hides the grid layer only when hideGridOnIdle is set. INVISIBLE keeps its
            // layout space, unlike GONE.
            case 16: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                if (layout.hideGridOnIdle) {
                    GridLayer container = layout.gridHost;
                    if (container != null) {
                        container.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }

            // Every mode not listed above, such as 17 or a negative value, hides the tray in the
            // same way under hideTrayOnIdle.
            default: {
                ViewGroupLike layout = (ViewGroupLike) owner;
                if (layout.hideTrayOnIdle) {
                    GridLayer container = layout.trayView;
                    if (container != null) {
                        container.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
