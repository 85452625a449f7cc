/*
 * Widget-refresh jobs for LauncherWidgetManager, chosen by mode. Mode 0 drains queued package
 * names and refreshes the matching widgets, or reloads every widget when a full reload was
 * flagged. Mode 1 gathers widget listeners and restore placeholders and posts a reload to the main
 * thread. Mode 2 cancels the restore task and schedules a settle reload. Other modes post a
 * TaskRunnable8 to the main thread.
 */
package unnamed;

import android.content.ComponentName;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PackageRefreshTask implements Runnable {
    public final int mode;
    public final LauncherWidgetManager owner;

    public PackageRefreshTask(LauncherWidgetManager launcherWidgetManager, int i) {
        this.mode = i;
        this.owner = launcherWidgetManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                LauncherWidgetManager launcherWidgetManager = this.owner;
                boolean z;
                ArrayList arrayList;
                // The flag and queue are read and reset together under the pendingLoads lock.
                // Names queued meanwhile wait for the next run, and a set flag triggers exactly
                // one full reload.
                synchronized (launcherWidgetManager.pendingLoads) {
                    z = launcherWidgetManager.pendingLoadsClosed;
                    launcherWidgetManager.pendingLoadsClosed = false;
                    arrayList = new ArrayList(launcherWidgetManager.pendingLoads);
                    launcherWidgetManager.pendingLoads.clear();
                }
                if (z) {
                    // A full reload replaces the per-package work, and the drained names are
                    // dropped.
                    launcherWidgetManager.reloadAllWidgets();
                } else {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String packageName = (String) it.next();
                        // Each package is timed from here to logDuration. Without a widget host or
                        // tracked widgets, the time is logged with zero matches and nothing else
                        // happens.
                        long jUptimeMillis = SystemClock.uptimeMillis();
                        if (launcherWidgetManager.appWidgetHost == null || launcherWidgetManager.trackedWidgets == null) {
                            launcherWidgetManager.logDuration(0, jUptimeMillis);
                        } else {
                            launcherWidgetManager.startListening();
                            // Drop cached previews that belong to the refreshed package (all of them when none is given).
                            LinkedHashMap cache = WidgetPreviewCache.entries;
                            synchronized (cache) {
                                // An empty or null name clears every cached preview. Otherwise
                                // only keys whose component belongs to that package are removed,
                                // through the iterator, while the cache's lock is held.
                                if (TextUtils.isEmpty(packageName)) {
                                    cache.clear();
                                } else {
                                    Iterator keys = cache.keySet().iterator();
                                    while (keys.hasNext()) {
                                        PreviewKey previewKey = (PreviewKey) keys.next();
                                        if (previewKey != null) {
                                            ComponentName componentName = previewKey.componentName;
                                            if (componentName != null && TextUtils.equals(packageName, componentName.getPackageName())) {
                                                keys.remove();
                                            }
                                        }
                                    }
                                }
                            }
                            int matchedWidgets = 0;
                            boolean z2 = false;
                            // The loop walks what snapshotTrackedWidgets returns, while
                            // trackedWidgets itself is changed below under its own lock. Entries
                            // with a null widget or id are skipped.
                            for (Map.Entry<GridCellView, Integer> entry : launcherWidgetManager.snapshotTrackedWidgets()) {
                                GridCellView launcherWidget = entry.getKey();
                                Integer id = entry.getValue();
                                if (launcherWidget != null && id != null) {
                                    WidgetState widgetState = launcherWidgetManager.resolveWidgetState(launcherWidget.getMetaData(), true);
                                    // An empty package name matches no widget, so such a run only
                                    // clears the preview cache, logs zero and schedules the
                                    // reload.
                                    if (!TextUtils.isEmpty(packageName) && TextUtils.equals(packageName, widgetState.packageName)) {
                                        matchedWidgets++;
                                        String str = widgetState.state;
                                        // A widget whose resolved state is "live" gets its
                                        // metadata updated and is refreshed in place. Any other
                                        // state swaps it for a placeholder and stops tracking it.
                                        if ("live".equals(str)) {
                                            launcherWidgetManager.jsonHelper(widgetState, launcherWidget.getMetaData());
                                            launcherWidgetManager.refreshWidget(launcherWidget, id);
                                        } else {
                                            launcherWidgetManager.replaceWithPlaceholder(launcherWidget);
                                            synchronized (launcherWidgetManager.trackedWidgets) {
                                                launcherWidgetManager.trackedWidgets.remove(launcherWidget);
                                            }
                                        }
                                        z2 = true;
                                    }
                                }
                            }
                            launcherWidgetManager.logDuration(matchedWidgets, jUptimeMillis);
                            // The reload is scheduled for each refreshed package, matched or not.
                            // Listeners are told only when at least one widget matched.
                            launcherWidgetManager.scheduleReload("reload_package");
                            if (z2) {
                                launcherWidgetManager.notifyUpdateListeners();
                            }
                        }
                    }
                }
                break;
            case 1:
                LauncherWidgetManager launcherWidgetManager2 = this.owner;
                String str2 = launcherWidgetManager2.reloadReason;
                BaseActivity baseActivity = launcherWidgetManager2.context;
                // Without an activity or workspace, nothing is reloaded and the counter stays
                // unchanged.
                if (baseActivity != null && ((BaseLauncherActivity) baseActivity).getWorkspace() != null) {
                    // The counter is bumped, and its new value travels with the reload reason, so
                    // each reload request carries its own number.
                    int i = launcherWidgetManager2.widgetCountVolatile + 1;
                    launcherWidgetManager2.widgetCountVolatile = i;
                    ArrayList arrayList2 = new ArrayList(launcherWidgetManager2.widgetListeners.keySet());
                    // Placeholders of item type 20001 on the workspace are added when missing from
                    // the listener keys, so each appears once in the list.
                    for (Deletable deletable : (ArrayList<Deletable>) ((BaseLauncherActivity) launcherWidgetManager2.context).getWorkspace().getLauncherItemFactory().getItemsByType(20001)) {
                        if (deletable instanceof WidgetRestorePlaceholder) {
                            WidgetRestorePlaceholder placeholder = (WidgetRestorePlaceholder) deletable;
                            if (!arrayList2.contains(placeholder)) {
                                arrayList2.add(placeholder);
                            }
                        }
                    }
                    TaggedHolder2 taggedHolder2 = new TaggedHolder2(launcherWidgetManager2, str2, i, arrayList2, 22);
                    HomeMetadataRepository homeMetadataRepository = ServiceLocator2.getService(HomeMetadataRepository.class, true);
                    AsyncDataStore.runOnMainThread(new ReloadTask(homeMetadataRepository, taggedHolder2, 20001, 22, false));
                }
                break;
            case 2:
                LauncherWidgetManager launcherWidgetManager3 = this.owner;
                // The pending flag is set and the restore task cancelled before the settle reload
                // is scheduled.
                launcherWidgetManager3.pendingLoadVolatile = true;
                ThreadUtils.cancelRunnable(launcherWidgetManager3.restoreTask);
                launcherWidgetManager3.scheduleReload("settle_timer");
                break;
            default:
                ThreadUtils.runOnMain(new TaskRunnable8(29, this));
                break;
        }
    }
}
