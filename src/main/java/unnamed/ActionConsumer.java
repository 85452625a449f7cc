/*
 * Routes one callback value by kind: kinds 0, 1, 2 and 7 post an ActionRunnable16 with a fixed
 * code to the main thread, kind 3 opens the theme picker with a kind 5 consumer that applies the
 * chosen theme, kind 4 derives two values from a key and posts a TaskRunnable12, kind 6 places a
 * pinned item, and any other kind pins an app as a NOTIFICATION tile in the layout store. The
 * value's runtime type must match the cast in its case, or accept throws ClassCastException. Every
 * case acts on the shared MetroScreen held in store.
 */
package unnamed;

import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept, so the same class serves several callbacks; any value outside
     * 0 to 7, including a negative one, falls to the pinning default.
     */
    public final int kind;
    public final MetroScreen store;

    public ActionConsumer(MetroScreen store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                Boolean result = (Boolean) value;
                // Boolean.TRUE.equals treats a null value like false, so only an actual true posts
                // the runnable.
                if (Boolean.TRUE.equals(result)) {
                    ThreadUtils.runOnMain(new ActionRunnable16(store, 1));
                }
                break;
            }
            case 1: {
                Boolean result = (Boolean) value;
                if (Boolean.TRUE.equals(result)) {
                    ThreadUtils.runOnMain(new ActionRunnable16(store, 1));
                }
                break;
            }
            case 2: {
                Boolean result = (Boolean) value;
                if (Boolean.TRUE.equals(result)) {
                    ThreadUtils.runOnMain(new ActionRunnable16(store, 7));
                }
                break;
            }
            case 3: {
                String key = (String) value;
                // With no host services there is no picker to open, so the callback ends without
                // effect.
                if (store.hostServices == null) return;
                // The picker reports its choice to this new kind 5 consumer, which passes the
                // chosen string to applyEditorTheme in case 5.
                ActionConsumer listener = new ActionConsumer(store,
                        5);
                TaskDispatcher2.showMetroThemePicker(
                        (SlotStore2) ((TaskDispatcher2) store.hostServices).primary,
                        listener);
                break;
            }
            case 4: {
                String key = (String) value;
                if (key == null || key.isEmpty()) return;
                String npub;
                long nostrKey;
                // If either lookup throws a runtime exception, the key is dropped silently, so the
                // runnable is posted only when both values were derived.
                try {
                    npub = CliSetupUtils.getAppKeySecret(key);
                    nostrKey = CliSetupUtils.parseLongPrefix(key);
                } catch (RuntimeException e) {
                    return;
                }
                ThreadUtils.runOnMain(
                        new TaskRunnable12(store, npub, nostrKey, 3));
                break;
            }
            case 5: {
                MetroScreen.applyEditorTheme(store, (String) value);
                break;
            }
            case 6: {
                store.placePinnedItem((LauncherAppItem) value);
                break;
            }
            case 7: {
                Boolean result = (Boolean) value;
                // Posts code 4 for any Boolean, including false or null, unlike cases 0 to 2,
                // which need true.
                ThreadUtils.runOnMain(new ActionRunnable16(store, 4));
                break;
            }
            default: {
                LauncherAppItem item = (LauncherAppItem) value;
                LockedAppsRepository layout = store.layoutStore;
                MetroSettings settings = MetroScreen.getLauncherSettings();
                int defaultTint = (Integer) settings.accent.getValue();
                LauncherHost3 callback = new LauncherHost3(store,
                        0);

                // A pageId of 0 means the store has no page to place on yet, so nothing is written
                // and the callback gets id 0 with false.
                if (layout.pageId == 0L) {
                    Logger5.logMessage("MetroLayoutStore",
                            "pinAs before load", true);
                    callback.onPinned(0L, false);
                    break;
                }

                LauncherItemEntity entry = ViewFinder2.createAppMetadata(10000, item);
                String pkg = entry.getPackageName();
                long userHandle = entry.userId;
                LauncherItemEntity existing = layout.findEntry(userHandle, pkg);

                // An entry already stored for the same user and package is reused instead of being
                // added a second time.
                if (existing != null) {
                    MetroTile current = GlanceUtils.buildWidgetModel(existing);
                    // When the tile already targets NOTIFICATION there is nothing to write, so the
                    // callback only gets the existing id with false.
                    if (current.target == TileKind.NOTIFICATION) {
                        callback.onPinned(existing.id, false);
                    } else {
                        String json = existing.core;
                        TileKind target = TileKind.NOTIFICATION;
                        // Copies every field of the current tile except target, which becomes
                        // NOTIFICATION, and the result is written back into the entry's JSON
                        // before the repository update runs with both callbacks.
                        MetroTile updated = new MetroTile(current.id,
                                current.type, current.groupId, target,
                                current.shape, current.column, current.row,
                                current.locked, current.iconTint, current.badgeCount,
                                current.label, current.position, current.packageName,
                                current.activityName, current.columnSpan, current.rowSpan,
                                current.hidden);
                        existing.core = GlanceUtils.buildMetroJson(json, updated);
                        LockedAppsRepository repo = LockedAppsRepository.getInstance();
                        TaskCallback pageCallback = new TaskCallback(24,
                                callback, existing);
                        TaskCallback layoutCallback = new TaskCallback(25,
                                layout, callback);
                        repo.update(existing, pageCallback, layoutCallback);
                    }
                } else {
                    // A new entry goes on the store's page: its container id is the pageId, with
                    // container type 208 and style 4, and it is added at a 2 by 2 size tinted with
                    // the settings accent.
                    long freePosition = layout.pageId;
                    entry.containerId = freePosition;
                    entry.containerType = 208;
                    entry.launcherStyle = 4;
                    String label = entry.packageLabel;
                    MetroTile tile = new MetroTile(10000, freePosition,
                            TileKind.NOTIFICATION, DisplayMode.M, pkg,
                            userHandle, label);
                    entry.core = GlanceUtils.buildMetroJson(entry.core, tile);
                    layout.addEntry(entry, 2, 2, defaultTint, callback);
                }
                break;
            }
        }
    }
}
