/*
 * Runnable that dispatches on a task id to one of several jobs on a classic page host. The jobs
 * show a one-time notice after a legacy rebuild, check for and import data from a legacy database,
 * re-lay out the host, update the indicator and dock, and load ads. The legacy import passes three
 * gates in order before each costlier step: the database file must exist, the app list must be
 * non-empty, and the database snapshot must have content. Import outcomes are persisted as
 * CacheStore flags.
 */
package unnamed;

import android.view.View;

import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class LegacyClassicRebuildTask implements Runnable {
    public final int taskId;
    public final ClassicPageHost host;

    public LegacyClassicRebuildTask(ClassicPageHost classicPageHost, int i) {
        this.taskId = i;
        this.host = classicPageHost;
    }

    @Override
    public final void run() {
        // Records whether all three gates in case 1 passed; it stays false if any one of them
        // fails.
        boolean z = false;
        int i2 = this.taskId;
        ClassicPageHost classicPageHost = this.host;
        switch (i2) {
            case 0:
                TaskRunnable9 uiTaskRunner = new TaskRunnable9(7, this);
                LegacyRebuildHelper helper = new LegacyRebuildHelper(13);
                CacheStore store = CacheStore.getInstance();
                Boolean defaultValue = Boolean.FALSE;
                // Both flags are read with false as the fallback, so the notice is considered only
                // when a rebuild is recorded as succeeded and the notice is not yet marked shown.
                boolean rebuildSucceeded = (Boolean) store.getWithFallback(defaultValue, "legacy_v2_classic_rebuild_succeeded_v1");
                boolean noticeShown = (Boolean) CacheStore.getInstance().getWithFallback(defaultValue, "legacy_v2_classic_rebuild_complete_notice_shown_v1");
                if (rebuildSucceeded && !noticeShown) {
                    // The notice is dispatched only while the host is attached and has a window
                    // token; otherwise the follow-up runs right away.
                    if (classicPageHost.isAttachedToWindow() && classicPageHost.getWindowToken() != null) {
                        try {
                            LocalWindowManager launcherModel = (LocalWindowManager) ((BaseLauncherActivity) classicPageHost.itemFactory).getLauncherModel().windowManager;
                            String string = classicPageHost.getContext().getString(Integer.valueOf(R.string.classic_v2_rebuild_complete_notice_title).intValue());
                            String string2 = classicPageHost.getContext().getString(Integer.valueOf(R.string.classic_v2_rebuild_complete_notice_message).intValue());
                            String string3 = classicPageHost.getContext().getString(Integer.valueOf(R.string.classic_v2_rebuild_complete_notice_continue).intValue());
                            NoticeContent bubbleContent = new NoticeContent(string, string2, null, string3, null, null, null, true);
                            // On the dispatch path, the follow-up is wrapped and handed to the
                            // notice config instead of being run here.
                            TaskRunnable8 runnable9 = new TaskRunnable8(7, uiTaskRunner);
                            NoticeViewConfig noticeViewConfig = new NoticeViewConfig(4, bubbleContent, false, 56 + 224, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, runnable9);
                            OverlayEvent dataUpdate = new OverlayEvent(0, noticeViewConfig);
                            WindowContainerChange message2 = new WindowContainerChange(16, 10002, 1, dataUpdate);
                            launcherModel.dispatchOperation(message2);
                        } catch (RuntimeException e3) {
                            ViewHelper.logEvent("LegacyV2ClassicRebuildCompleteNotice", "show failed: ".concat(String.valueOf(e3.getMessage())), false);
                            uiTaskRunner.run();
                        }
                    } else {
                        uiTaskRunner.run();
                    }
                } else {
                    uiTaskRunner.run();
                }
                return;
            case 1:
                LegacyRebuildHelper legacyRebuildHelper = new LegacyRebuildHelper(13);
                File databasePath2 = DnaLauncherApp.instance.getDatabasePath("dna_database");
                // shouldRunLegacyRebuild takes three conditions, and each call passes true for
                // those not yet tested, so the file, the app list and the snapshot are checked one
                // at a time and later steps are skipped once an earlier check fails.
                if (LegacyRebuildHelper.shouldRunLegacyRebuild(databasePath2 != null && databasePath2.isFile(), true, true)) {
                    List list = LegacyRebuildHelper.loadAllApps();
                    if (LegacyRebuildHelper.shouldRunLegacyRebuild(true, list != null && !list.isEmpty(), true)) {
                        HashMap buildComponentMap = LegacyRebuildHelper.buildComponentMap(list);
                        // The snapshot load is filtered through a component map built from the
                        // current app list.
                        z = LegacyRebuildHelper.shouldRunLegacyRebuild(true, true, LegacyRebuildHelper.hasContent(CommonUtils2.loadDatabaseSnapshot(databasePath2, new SwitchCallback(2, buildComponentMap))));
                    }
                }
                if (z) {
                    // Only when every gate passes is the follow-up, carrying the helper, posted to
                    // the main thread.
                    ThreadUtils.runOnMainThread(new UiTaskRunner(17, this, legacyRebuildHelper));
                    return;
                }
                return;
            case 2:
                // The import itself runs as case 3 on a background thread.
                ThreadUtils.executeBackground(new LegacyClassicRebuildTask(classicPageHost, 3));
                return;
            case 3:
                LegacyRebuildHelper legacyRebuildHelper2 = new LegacyRebuildHelper(13);
                LauncherDatabase databaseInstance = LauncherDatabase.getInstance(false);
                // Without a database instance there is nothing to import into, so the job ends
                // before writing any flag.
                if (databaseInstance == null) {
                    return;
                }
                File databasePath3 = DnaLauncherApp.instance.getDatabasePath("dna_database");
                if (!LegacyRebuildHelper.shouldRunLegacyRebuild(databasePath3 != null && databasePath3.isFile(), true, true)) {
                    return;
                }
                List list2 = LegacyRebuildHelper.loadAllApps();
                if (!LegacyRebuildHelper.shouldRunLegacyRebuild(true, list2 != null && !list2.isEmpty(), true)) {
                    return;
                }
                HashMap buildedComponentMap = LegacyRebuildHelper.buildComponentMap(list2);
                CompositeHolder legacyDatabaseData = CommonUtils2.loadDatabaseSnapshot(databasePath3, new SwitchCallback(2, buildedComponentMap));
                if (!LegacyRebuildHelper.shouldRunLegacyRebuild(true, true, LegacyRebuildHelper.hasContent(legacyDatabaseData))) {
                    return;
                }
                // The attempted flag is written before the import, so it stays set even if the
                // import throws or imports nothing.
                CacheStore.getInstance().putNow(true, "legacy_v2_classic_append_attempted_v1");
                try {
                    HashMap classicAppsComponentMap = LegacyRebuildHelper.buildComponentMap(list2);
                    // One-element array through which the transaction task reports how many items
                    // it imported.
                    int[] importedCountHolder = new int[1];
                    Context applicationContext = DnaLauncherApp.instance.getApplicationContext();
                    ImportTask task = new ImportTask(legacyRebuildHelper2, databaseInstance, importedCountHolder, legacyDatabaseData, classicAppsComponentMap, new CompositeHolder(applicationContext), 1);
                    // The import runs inside a database transaction, and the count is read only
                    // after that returns.
                    databaseInstance.runInTransaction(task);
                    int count = importedCountHolder[0];
                    // When zero items are imported, no success flag or count is stored and no
                    // main-thread follow-up is posted.
                    if (count <= 0) {
                        return;
                    }
                    CacheStore.getInstance().putNow(true, "legacy_v2_classic_append_succeeded_v1");
                    CacheStore.getInstance().putNow(count, "legacy_v2_classic_append_imported_count_v1");
                } catch (RuntimeException e4) {
                    ViewHelper.logEvent("LegacyV2ClassicRebuilder", "append import failed: ".concat(String.valueOf(e4.getMessage())), false);
                    return;
                }
                // Reached only after an import with a positive count; for example, a count of 5
                // stores the success flag and 5 before this follow-up is posted.
                ThreadUtils.runOnMainThread(new TaskRunnable9(9, this));
                return;
            case 4:
                // Cases 4 and 5 both lay out the children again at the host's current width,
                // height and page index.
                classicPageHost.layoutChildren(classicPageHost.getWidth(), classicPageHost.getHeight(), classicPageHost.pageIndex);
                return;
            case 5:
                classicPageHost.layoutChildren(classicPageHost.getWidth(), classicPageHost.getHeight(), classicPageHost.pageIndex);
                return;
            case 6:
                classicPageHost.onSizeChanged2(classicPageHost.getWidth(), classicPageHost.getHeight());
                return;
            case 7:
                classicPageHost.updateIndicatorStyle();
                classicPageHost.updateIndicatorClickable();
                return;
            case 8:
                ClassicPageHost.applyStyleToWidgets(classicPageHost, classicPageHost.styleConfig);
                return;
            case 9:
                classicPageHost.loadPageManagementAd();
                return;
            case 10:
                // Defers the work by posting it to the host's message queue instead of running it
                // now.
                classicPageHost.post(new TaskRunnable9(10, this));
                return;
            case 11:
                // INVISIBLE hides the dock but keeps its layout space; nothing changes unless the
                // dock is marked hidden and its view exists.
                if (classicPageHost.dockHidden) {
                    View noticeView = classicPageHost.dockView;
                    if (noticeView != null) {
                        noticeView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Same rule as case 11, applied to the page indicator.
                if (classicPageHost.indicatorHidden) {
                    View noticeView2 = classicPageHost.pageIndicator;
                    if (noticeView2 != null) {
                        noticeView2.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any id not matched above, such as 13, schedules an ad load.
                classicPageHost.scheduleAdLoad();
                return;
        }
    }
}
