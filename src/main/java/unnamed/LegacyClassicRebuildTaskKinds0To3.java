// Kinds 0-3 of LegacyClassicRebuildTask (their cases in run), moved out of it: the legacy v2 classic rebuild/import flow (completion notice, staged checks over a legacy database snapshot, ImportTask import), which reads ImportTask, SnapshotBuilder and a legacy snapshot record (ItemGroup.id...) this version lacks; nothing builds kinds 0-3 (`grep -rn "new LegacyClassicRebuildTask(" src` .java/.kt: ClassicPageHost kinds 4-13 only, literal; kind 3 only from kind 2 here), so they stay out of the build (left-out.txt), with LegacyRebuildHelperSnapshotCopy and CommonUtils2SnapshotCopy.
package unnamed;

final class LegacyClassicRebuildTaskKinds0To3 {
            case 0:
                TaskRunnable9 uiTaskRunner = new TaskRunnable9(7, this);
                LegacyRebuildHelper helper = new LegacyRebuildHelper(13);
                CacheStore store = CacheStore.getInstance();
                Boolean defaultValue = Boolean.FALSE;
                // Both preferences default to false when unset, so the notice appears only after a
                // recorded successful rebuild and while the shown flag is still false.
                boolean rebuildSucceeded = (Boolean) store.getWithFallback(defaultValue, "legacy_v2_classic_rebuild_succeeded_v1");
                boolean noticeShown = (Boolean) CacheStore.getInstance().getWithFallback(defaultValue, "legacy_v2_classic_rebuild_complete_notice_shown_v1");
                if (rebuildSucceeded && !noticeShown) {
                    // Showing the notice needs an attached window with a token. Otherwise skip the
                    // notice and run the continuation directly.
                    if (classicPageHost.isAttachedToWindow() && classicPageHost.getWindowToken() != null) {
                        try {
                            LocalWindowManager launcherModel = (LocalWindowManager) ((BaseLauncherActivity) classicPageHost.launcherActivity).getLauncherModel().windowManager;
                            String string = classicPageHost.getContext().getString(Integer.valueOf(R.string.classic_v2_rebuild_complete_notice_title).intValue());
                            String string2 = classicPageHost.getContext().getString(Integer.valueOf(R.string.classic_v2_rebuild_complete_notice_message).intValue());
                            String string3 = classicPageHost.getContext().getString(Integer.valueOf(R.string.classic_v2_rebuild_complete_notice_continue).intValue());
                            NoticeContent bubbleContent = new NoticeContent(string, string2, null, string3, null, null, null, true);
                            TaskRunnable9 runnable9 = new TaskRunnable9(helper, uiTaskRunner);
                            // The first size argument computes to 280; the other numbers are
                            // passed through as given.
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
                // Checks are staged so each costly step runs only if the previous one passed:
                // database file exists, app list is non-empty, snapshot has content. Stages that
                // are not yet checked pass true.
                if (LegacyRebuildHelper.shouldRunLegacyRebuild(databasePath2 != null && databasePath2.isFile(), true, true)) {
                    List list = LegacyRebuildHelper.loadAllApps();
                    if (LegacyRebuildHelper.shouldRunLegacyRebuild(true, list != null && !list.isEmpty(), true)) {
                        HashMap buildComponentMap = LegacyRebuildHelper.buildComponentMap(list);
                        z = LegacyRebuildHelper.shouldRunLegacyRebuild(true, true, LegacyRebuildHelper.hasContent(CommonUtils2.loadDatabaseSnapshot(databasePath2, new SwitchCallback(2, buildComponentMap))));
                    }
                }
                // Only a fully passed check hands work to the main thread; otherwise nothing
                // happens.
                if (z) {
                    ThreadUtils.runOnMainThread(new UiTaskRunner(17, this, legacyRebuildHelper));
                    return;
                }
                return;
            case 2:
                // Case 2 only moves case 3 onto a background thread, because case 3 reads files
                // and the database.
                ThreadUtils.executeBackground(new LegacyClassicRebuildTask(classicPageHost, 3));
                return;
            case 3:
                LegacyRebuildHelper legacyRebuildHelper2 = new LegacyRebuildHelper(13);
                LauncherDatabase databaseInstance = LauncherDatabase.getInstance(false);
                // getInstance(false) can return null here. Without a database there is nothing to
                // import into.
                if (databaseInstance == null) {
                    return;
                }
                File databasePath3 = DnaLauncherApp.instance.getDatabasePath("dna_database");
                // Same staged checks as case 1, each returning early on failure.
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
                // Written before the import, so an attempt stays recorded even if the import
                // throws or imports nothing.
                CacheStore.getInstance().putNow(true, "legacy_v2_classic_append_attempted_v1");
                try {
                    HashMap classicAppsComponentMap = LegacyRebuildHelper.buildComponentMap(list2);
                    // A one-element array lets ImportTask report the imported count back out of
                    // runImport.
                    int[] importedCountHolder = new int[1];
                    Context applicationContext = DnaLauncherApp.instance.getApplicationContext();
                    ImportTask task = new ImportTask(legacyRebuildHelper2, databaseInstance, importedCountHolder, legacyDatabaseData, classicAppsComponentMap, new CompositeHolder(applicationContext), 1);
                    databaseInstance.runImport(task);
                    int count = importedCountHolder[0];
                    // Zero or fewer imports is not success: no success flags are written and no
                    // follow-up runs.
                    if (count <= 0) {
                        return;
                    }
                    // Success flag and count are written synchronously, before the main-thread
                    // follow-up is posted.
                    CacheStore.getInstance().putNow(true, "legacy_v2_classic_append_succeeded_v1");
                    CacheStore.getInstance().putNow(count, "legacy_v2_classic_append_imported_count_v1");
                } catch (RuntimeException e4) {
                    ViewHelper.logEvent("LegacyV2ClassicRebuilder", "append import failed: ".concat(String.valueOf(e4.getMessage())), false);
                    return;
                }
                // Reached only after a positive import count was stored.
                ThreadUtils.runOnMainThread(new TaskRunnable9(9, this));
                return;
}
