/*
 * Runs one of several unrelated deferred jobs, chosen by type in run. target, id, payload and
 * callback are cast to whatever that job needs, so a type paired with the wrong values fails with
 * a ClassCastException when it runs. The jobs include widget placement results, a versioned cache
 * write, notification bitmap caching, tile photo data and home page reordering, the last also
 * taken for any type without its own case.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable9 implements Runnable {
    public final int type;
    public final Object target;
    public final long id;
    public final Object payload;
    public final Object callback;

    /**
     * All the full constructors store the same five fields and differ only in argument order; a
     * caller must pass values in the order of the constructor it uses.
     */
    public TaskRunnable9(Object target, long id, Object payload, Object callback, int type) {
        this.type = type;
        this.target = target;
        this.id = id;
        this.payload = payload;
        this.callback = callback;
    }

    public TaskRunnable9(Object target, Serializable payload, long id, Object callback, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.id = id;
        this.callback = callback;
    }

    /** Type 15: IconShapeDisplayView's row marking after a rebuild; type 17: the page indicator's settle step (SearchIndicatorView.dotsRunnable); type 22: AppListManager's delayed purge. */
    public TaskRunnable9(int type, Object target) {
        this(target, 0L, null, null, type);
    }

    public TaskRunnable9(Object target, Object payload, Object callback, long id, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
        this.id = id;
    }

    /**
     * Runs as type 3. Nothing happens unless notifications are being buffered; the bitmap is kept
     * only when IconCache still has a pending entry for this key with the same non-zero
     * generation, so a bitmap for generation 4 when the entry holds 5 is dropped without notifying
     * anyone.
     */
    private final void cacheNotificationBitmap() {
        String key = (String) this.target;
        long generation = this.id;
        Bitmap bitmap = (Bitmap) this.payload;
        String notificationKey = (String) this.callback;
        if (!LocalNotificationService.shouldBufferNotifications()) {
            return;
        }
        IconCache iconCache = IconCache.instance;
        synchronized (iconCache) {
            PendingIntentEntry cachedNotification = iconCache.pendingIntents.get(key);
            if (cachedNotification != null && cachedNotification.generation == generation && generation != 0) {
                iconCache.putBitmap(bitmap, key);
            } else {
                return;
            }
        }
        // Listeners for the notification key hear about the bitmap only after it is stored, and
        // outside the IconCache lock.
        KeyedNotificationStore keyedNotificationStore = KeyedNotificationStore.INSTANCE;
        synchronized (keyedNotificationStore) {
            keyedNotificationStore.notifyListeners(notificationKey);
        }
    }

    @Override
    public void run() {
        switch (this.type) {
            case 15:
                // IconShapeDisplayView.rebuildContent: the rebuilt rows mark the current shape again.
                com.lanravik.ui.wrap.IconShapeDisplayView.selectCurrentRow((com.lanravik.ui.wrap.IconShapeDisplayView) this.target);
                return;
            case 17:
                // 360 ms after the last mid-page offset the dots that setPositionOffset showed
                // give way again.
                ((SearchIndicatorView) this.target).animateProgressTo(0.0F);
                return;
            case 7:
                // LegacyClassicRebuildTask 0's follow-up: the staged legacy checks (kind 1) read
                // files and the database, so they run off the main thread.
                ThreadUtils.executeBackground(new LegacyClassicRebuildTask(((LegacyClassicRebuildTask) this.target).host, 1));
                return;
            case 9:
                // LegacyClassicRebuildTask 3 imported rows: the launcher reloads to show them.
                ((LegacyClassicRebuildTask) this.target).host.itemFactory.refreshLauncher();
                return;
            case 22: {
                // AppListManager's delayed purge: the task runs once, if ThreadUtils.pendingRunnables
                // still holds TRUE for it (cancelRunnable sets it false), as RepeatingTask does.
                Runnable task = (Runnable) this.target;
                Boolean active = (Boolean) ThreadUtils.pendingRunnables.remove(task);
                if (active != null && active) {
                    task.run();
                }
                return;
            }
            case 0:
                LauncherLayout appDataHost = (LauncherLayout) this.target;
                long containerId = this.id;
                RemoveItemsOperator removeItemsOperator = (RemoveItemsOperator) this.payload;
                LauncherAppItem appEntry3 = (LauncherAppItem) this.callback;
                // A one-element array gives the query callback a flag it can write to.
                HomeMetadataRepository dockItemDao = ServiceLocator2.getService(HomeMetadataRepository.class, true);
                boolean[] changed = new boolean[1];
                dockItemDao.queryAllAsync(new QueryCallback(changed, dockItemDao, containerId, 212, removeItemsOperator, appEntry3), null);
                // The main-thread step is posted right after the query starts, without waiting for
                // its result.
                ThreadUtils.runOnMain(new ActionRunnable3(appDataHost, 0));
                break;
            case 1:
                DeskWidgetPinner deskWidgetPinner = (DeskWidgetPinner) this.target;
                long placedId = this.id;
                LauncherItemEntity launcherItem = (LauncherItemEntity) this.payload;
                PlaceCallback callback = (PlaceCallback) this.callback;
                // A placed id of 0 or less means placement failed: the item is removed, a toast is
                // shown and the callback gets false; otherwise the host's runAfterLoad is called
                // and the callback gets true.
                if (placedId <= 0) {
                    FutureUtil.removeItem(deskWidgetPinner.host, launcherItem, "DeskOS.placeFailed");
                    deskWidgetPinner.showToast(R.string.desk_desktop_full);
                    callback.accept(Boolean.FALSE);
                } else {
                    deskWidgetPinner.store.host.runAfterLoad(null);
                    callback.accept(Boolean.TRUE);
                }
                break;
            case 2:
                if (this.target instanceof MultiModeHandler) {
                    // MultiModeHandler.installShortcut, once its package may be shown: the
                    // shortcut's item is stored on the home screen.
                    HomeMetadataRepository.saveAsync((LauncherItemEntity) ((MultiRoleHolder) ((MultiModeHandler) this.target).secondary).primary, null);
                    return;
                }
                CacheStore cacheStore = (CacheStore) this.target;
                String key = (String) this.payload;
                Object value = this.callback;
                long expectedVersion = this.id;
                // The read lock is always taken first, then the write lock; the version check and
                // the cleanup hold the write lock, while the write itself holds only the read
                // lock.
                synchronized (cacheStore.readLock) {
                    Object currentWriteLock = cacheStore.writeLock;
                    synchronized (currentWriteLock) {
                        // A newer write for this key supersedes this one
                        if (!Long.valueOf(expectedVersion).equals(cacheStore.pendingVersions.get(key))) {
                            return;
                        }
                    }
                    try {
                        cacheStore.tryWrite(value, key, true);
                    } finally {
                        synchronized (cacheStore.writeLock) {
                            if (Long.valueOf(expectedVersion).equals(cacheStore.pendingVersions.get(key))) {
                                cacheStore.pendingVersions.remove(key);
                            }
                            cacheStore.version.incrementAndGet();
                        }
                    }
                }
                break;
            case 3:
                cacheNotificationBitmap();
                break;
            case 4:
                LockedAppsRepository entryStore = (LockedAppsRepository) this.target;
                LauncherItemEntity launcherItem2 = (LauncherItemEntity) this.payload;
                Runnable finalAction = (Runnable) this.callback;
                long itemId = this.id;
                // Without an item, only the final action runs; with one, its id leaves pendingIds
                // and the item is sent alone through the repository singleton, with the final
                // action and entryStore's queue passed along.
                if (launcherItem2 == null) {
                    entryStore.getClass();
                    finalAction.run();
                } else {
                    entryStore.pendingIds.remove(Long.valueOf(itemId));
                    LockedAppsRepository.getInstance().sendAll(Collections.singletonList(launcherItem2), finalAction::run, entryStore.queue);
                }
                break;
            case 5:
                MetroScreen desktopController = (MetroScreen) this.target;
                String id = (String) this.payload;
                long tileId = this.id;
                float[] focus = (float[]) this.callback;
                // A null path or an unknown tile id leaves the tile untouched.
                if (id != null) {
                    MetroTile data = desktopController.findTile(tileId);
                    if (data != null) {
                        LockedAppsRepository store = desktopController.layoutStore;
                        String jsonStr = data.activityName;
                        JSONObject base = null;
                        try {
                            if (jsonStr != null) {
                                // Null, empty or malformed tile text starts from an empty object,
                                // so any keys in malformed text are lost.
                                if (!jsonStr.isEmpty()) {
                                    base = new JSONObject(jsonStr);
                                }
                            }
                        } catch (JSONException e) {
                        }
                        if (base == null) {
                            base = new JSONObject();
                        }
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("path", id);
                            // Missing focus entries default to 0.5, 0.5 and 1.0: a focus of {0.2}
                            // is stored as [0.2, 0.5, 1.0].
                            double x = 0.5;
                            if (focus.length > 0) {
                                x = focus[0];
                            }
                            double y = 0.5;
                            if (focus.length > 1) {
                                y = focus[1];
                            }
                            double z = 1.0;
                            if (focus.length > 2) {
                                z = focus[2];
                            }
                            JSONArray po = new JSONArray();
                            po.put(x);
                            po.put(y);
                            po.put(z);
                            obj.put("focus", po);
                            JSONArray arr = new JSONArray();
                            arr.put(obj);
                            // Any existing photos array is replaced by this single entry.
                            base.put("photos", arr);
                        } catch (JSONException e1) {
                        }
                        store.saveTileData(data, base.toString(), new ActionRunnable16(desktopController, 19));
                    }
                }
                break;
            default:
                WorkspaceManager manager = (WorkspaceManager) this.target;
                ArrayList dockItems = (ArrayList) this.payload;
                long dockContainer = this.id;
                // Only entries of item type 1000 in the given container are kept; metaIndex is the
                // position in the input list, so skipped entries leave gaps: [A, null, B] gives A
                // 0 and B 2.
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < dockItems.size(); i++) {
                    LauncherItemEntity item = (LauncherItemEntity) dockItems.get(i);
                    if (item != null) {
                        if (item.itemType != 1000 || item.containerId != dockContainer) {
                            Logger5.logIssue("reorderHomePages invalid page: " + item.id);
                        } else {
                            item.metaIndex = i;
                            arrayList.add(item);
                        }
                    }
                }
                Callback2 loadCallback = (Callback2) this.callback;
                // With nothing valid, the callback fires, pages refresh and the task queue moves
                // on directly; otherwise the saves go through an EvalValueResolver holding the
                // manager and the callback.
                if (arrayList.isEmpty()) {
                    loadCallback.onEvent();
                    manager.workspaceHost.refreshPages();
                    manager.taskQueue.runNext();
                } else {
                    EvalValueResolver resolver = new EvalValueResolver(manager, loadCallback, false, 2);
                    HomeMetadataRepository.saveAllAsync(arrayList, resolver);
                }
                break;
        }
    }
}
