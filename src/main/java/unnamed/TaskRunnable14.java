/*
 * Runs one deferred action chosen by its constructor arguments and kind. run first checks the type
 * of first: a FeaturedThemesPanel, BatchActionController or BackupRestorePresenter is handled by
 * its own branch, whatever kind holds. Otherwise kind 0 to 26 picks a case that casts first and
 * second to the types it expects and calls into them. Any other kind falls through to a final call
 * that takes an Integer and a Runnable. If kind and the argument types do not match, run throws a
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.net.Uri;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable14 implements Runnable {
    /**
     * kind selects the switch case in run. It only matters when first is not one of the three
     * types checked before the switch.
     */
    public final int kind;
    /**
     * first and second are the action's arguments. Their types depend on kind, or on which typed
     * constructor ran.
     */
    public final Object first;
    public final Object second;

    /** FeaturedThemesPanel.scheduleThemeBind: binds the theme's details once the carousel has laid out. */
    public final boolean flag;

    public TaskRunnable14(
            int kind,
            Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        // The generic constructor leaves flag false. No case of the switch reads it.
        this.flag = false;
    }

    public TaskRunnable14(FeaturedThemesPanel panel, FeaturedTheme theme, boolean animateColors, int kind) {
        this.kind = kind;
        this.first = panel;
        this.second = theme;
        this.flag = animateColors;
    }

    /** RegexCompiler kind 11: tells the batch pick's listener that app was checked or unchecked. */
    public TaskRunnable14(BatchActionController controller, LauncherAppItem app, boolean checked, int kind) {
        this.kind = kind;
        this.first = controller;
        this.second = app;
        this.flag = checked;
    }

    /** BackupRestorePresenter.startRestore (kind 2): restores the backup at uri off the main thread. */
    public TaskRunnable14(BackupRestorePresenter presenter, Uri packageUri, boolean verified, int kind) {
        this.kind = kind;
        this.first = presenter;
        this.second = packageUri;
        this.flag = verified;
    }

    /**
     * The presenter's restore, the same steps as BackupRestoreController's (UiActionRunnable 1):
     * success restarts the launcher with the restored summary; a failure posts SwitchTaskRunnable 2.
     */
    public final void restoreBackup(BackupRestorePresenter presenter, Uri packageUri) {
        // Runs on the calling thread: the import and the restore block here, and only the UI
        // updates are posted to the main thread.
        Context context = presenter.activity.getApplicationContext();
        BackupArchive archive = null;
        try {
            archive = BackupUtils.importBackup(context, packageUri);
            // Example: 0 hidden and 2 locked apps with flag false throws, which ends in the
            // failure path. With flag true the restore goes ahead. With 0 and 0 the restore goes
            // ahead whatever flag holds.
            BackupStats stats = archive.stats;
            // Backups holding hidden or locked apps are restored only after verification.
            if ((stats.hiddenAppCount > 0 || stats.lockedAppCount > 0) && !this.flag) {
                throw new SecurityException("Restore verification required.");
            }
            // BackupRestoreUtils.restoreBackup is reached only after the verification check has
            // passed.
            BackupRestoreUtils.restoreBackup(context, archive);
            ThreadUtils.runOnMain(() -> {
                presenter.restoring = false;
                // The activity may have finished while the restore ran. In that case the success
                // status, the toast and the restart are skipped, though restoring is still set to
                // false.
                if (BackupRestorePresenter.isActivityAlive(presenter)) {
                    presenter.postStatus(new CodeLabel(5, presenter.activity.getString(R.string.backup_restore_restore_success)));
                    ToastUtil.show(R.string.backup_restore_restore_success);
                    AppUtils6.restartApp(presenter.activity, AppConfig.getInstance().launcherActivityClass);
                }
            });
        } catch (BackupException | RuntimeException e) {
            // The SecurityException thrown for an unverified backup is a RuntimeException, so it
            // ends here too. The failure is reported by posting SwitchTaskRunnable kind 2 with
            // this runnable.
            ThreadUtils.runOnMain(new SwitchTaskRunnable(2, this));
        } finally {
            // archive stays null when importBackup throws. Otherwise it is closed once the restore
            // call returns or throws.
            if (archive != null) {
                archive.close();
            }
        }
    }

    @Override
    public void run() {
        int type = kind;
        Object firstObj = first;
        Object secondObj = second;

        // These instanceof checks come before the switch, so the three typed constructors work
        // with any kind value.
        if (firstObj instanceof FeaturedThemesPanel) {
            // Dropped once the panel has been detached, like its other posted work.
            FeaturedThemesPanel panel = (FeaturedThemesPanel) firstObj;
            // A null binding also drops the bind, just like a detached panel.
            if (!panel.detached && panel.binding != null) {
                panel.bindThemeDetails((FeaturedTheme) secondObj, this.flag);
            }
            return;
        }
        if (firstObj instanceof BatchActionController) {
            BatchActionController controller = (BatchActionController) firstObj;
            // When there is no listener, the check change is not reported anywhere.
            if (controller.listener != null) {
                controller.listener.onItemChecked((LauncherAppItem) secondObj, this.flag);
            }
            return;
        }
        if (firstObj instanceof BackupRestorePresenter) {
            restoreBackup((BackupRestorePresenter) firstObj, (Uri) secondObj);
            return;
        }
        switch (type) {
            case 0: {
                WidgetTarget service = (WidgetTarget) firstObj;
                ArrayList accounts = (ArrayList) secondObj;
                service.onItemsLoaded(accounts);
                return;
            }
            case 1: {
                StateHolder2 premiumModel = (StateHolder2) firstObj;
                EntitlementState event = (EntitlementState) secondObj;
                LauncherPrefs prefs = (LauncherPrefs) premiumModel.extra;
                String purchaseId = event.payload;
                // getClass throws a NullPointerException when the model's extra is null, even
                // though the static setter below never receives prefs.
                prefs.getClass();
                // Stores the event's payload as the purchase id, with true.
                LauncherPrefs.setPremiumPurchase(purchaseId, true);
                return;
            }
            case 2: {
                PrivateSpaceFolderView view = (PrivateSpaceFolderView) firstObj;
                List<LauncherActivityInfo> apps = (List<LauncherActivityInfo>) secondObj;
                // updateLockState refreshes status and authenticated first. The preview is built
                // only when status is 2 and authenticated is false. Otherwise the status text is
                // updated and the grid is left empty.
                view.updateLockState();
                if (view.status == 2 && !view.authenticated) {
                    LauncherItemFactory factory = view.helper;
                    view.gridLayout.removeAllViews();
                    // Padding is a tenth of half the width, halved again. A 400px view gives 200 *
                    // 0.1 / 2 = 10px on each side. A width below 2 is raised to 1 and gives 0.
                    int padding = (int)(Math.max(1, view.getWidth() / 2) * 0.100000024f / 2);
                    view.gridLayout.setPadding(padding, padding, padding, padding);
                    // There are at most four cells. With four or fewer apps (isSolo) each cell
                    // shows one app. With more, the last cell groups the apps from its index
                    // onward.
                    int min = Math.min(4, apps.size());
                    boolean isSolo = apps.size() <= 4;
                    for (int i = 0; i < min; i++) {
                        Deletable item;
                        // Since i < min, this holds only for the last cell, i == 3, when there are
                        // more than four apps. Example with 10 apps: cells 0 to 2 show apps 0 to
                        // 2, and cell 3 bundles the component keys of apps 3 to 6 (max = min(10, 3
                        // + 4) = 7). Apps 7 to 9 are not shown.
                        if (!isSolo && i >= min - 1) {
                            int max = Math.min(
                                    apps.size(),
                                    i + 4
                            );
                            // The capacity max - i is exactly the number of keys the loop adds.
                            ArrayList keys = new ArrayList<>(max - i);
                            for (int j = i; j < max; j++) {
                                keys.add(CliSetupUtils.buildComponentKey(apps.get(j)));
                            }
                            item = factory.createItem(
                                    ViewFinder2.createSpecMetadata(new ParsedSpec(
                                            -10086,
                                            2,
                                            2,
                                            keys
                                    ))
                            );
                            // Each kind of item is set to display mode 3 only when its view has
                            // the expected class. Other item types keep their default.
                            if (item instanceof BadgeView bv) {
                                bv.setDisplayMode(3);
                            }
                        } else {
                            LauncherItemEntity meta = ItemFactory.createFromLauncherActivity(
                                    -2L,
                                    100_000,
                                    apps.get(i)
                            );
                            meta.containerId = -2;
                            item = factory.createItem(meta);
                            if (item instanceof AppIconView lacv) {
                                lacv.setDisplayMode(3);
                            }
                        }
                        View itemView = item.getView();
                        // Only the grouped last cell gets the FolderClickListener. Single-app
                        // cells keep whatever the factory set.
                        if (!isSolo && i == min - 1) {
                            itemView.setOnClickListener(new FolderClickListener(view, 1));
                        }
                        // Cells are placed row by row, at column i % gridCol and row i / gridCol.
                        // With 2 columns, cell 3 lands in column 1, row 1. gridCol must not be 0,
                        // or the division throws an ArithmeticException.
                        GridLayoutParams lp = new GridLayoutParams(
                                GridLayoutParams.WRAP_CONTENT,
                                GridLayoutParams.WRAP_CONTENT,
                                MetricsValues.create(
                                        i % view.gridLayout.getGridCol(),
                                        0.9f,
                                        1
                                ),
                                MetricsValues.create(
                                        i / view.gridLayout.getGridCol(),
                                        0.9f,
                                        1
                                )
                        );
                        view.gridLayout.addView(itemView, lp);
                    }
                    // The preview path and the locked path pass different tags to scheduleRefresh.
                    view.scheduleRefresh("refreshPreviewBound");
                    return;
                }
                view.updateStatusText(view.status, view.authenticated);
                view.gridLayout.removeAllViews();
                view.scheduleRefresh("refreshAsyncLockedOrNotUnlocked");
                return;
            }
            case 3: {
                WorkProcessor processor = (WorkProcessor) firstObj;
                WorkGenerationalId id = (WorkGenerationalId) secondObj;
                // Each listener is called with the id and false while processor.lock is held. A
                // listener that blocks therefore also blocks any other code synchronising on that
                // lock.
                synchronized (processor.lock) {
                    for (CompletionListener3 listener : (ArrayList<CompletionListener3>) processor.listeners) {
                        listener.onPageResult(id, false);
                    }
                }
                return;
            }
            case 4: {
                kotlinx.coroutines.channels.SendChannel sink = (kotlinx.coroutines.channels.SendChannel) firstObj;
                ConfigUpdate update = (ConfigUpdate) secondObj;
                RemoteConfigKt$configUpdates$1$registration$1.a(sink, update);
                return;
            }
            case 5: {
                UploadService sender = (UploadService) firstObj;
                CountDownLatch latch = (CountDownLatch) secondObj;
                // Every Exception from building or scheduling the upload is swallowed, so
                // latch.countDown below still runs and releases any thread waiting on the latch.
                try {
                    UploadJob pb = sender.uploadJob;
                    EventPriority event = EventPriority.HIGHEST;
                    // The request's transport context is turned into one with HIGHEST priority
                    // before it is handed to the runtime's upload scheduler.
                    TransportContext payload = ((TransportContext) pb.request).withPriority(event);
                    TransportRuntime.getInstance().schedulerConfig.upload(payload, 1);
                } catch (Exception exception) {
                }
                latch.countDown();
                return;
            }
            case 6: {
                ThemePackageUtils uiKit = (ThemePackageUtils) firstObj;
                Typeface tf = (Typeface) secondObj;
                uiKit.setTypefaceOverride(tf);
                return;
            }
            case 7: {
                ShortcutTask task = (ShortcutTask) firstObj;
                TaskRunnable4 cb = (TaskRunnable4) secondObj;
                try {
                    // cb runs in finally, so it follows resolveSuggestions even when that throws.
                    // The exception still propagates afterwards.
                    task.resolveSuggestions();
                } finally {
                    cb.run();
                }
                return;
            }
            case 8: {
                SettingsPage settings = (SettingsPage) firstObj;
                HashMap shortcuts = (HashMap) secondObj;
                HashMap state = (HashMap) settings.pageState;
                // With no delegate, the incoming shortcuts are dropped and pageState is left as it
                // was. Otherwise pageState is replaced as a whole (clear, then putAll) before
                // rebuildRetroShortcuts runs.
                if (settings.delegate != null) {
                    state.clear();
                    state.putAll(shortcuts);
                    settings.rebuildRetroShortcuts();
                }
                return;
            }
            case 9: {
                CallbackHolder query = (CallbackHolder) firstObj;
                SchedulerDispatcher calendar = (SchedulerDispatcher) secondObj;
                query.onEvent(calendar);
                return;
            }
            case 10: {
                FontViewHolder viewHolder = (FontViewHolder) firstObj;
                Typeface tf = (Typeface) secondObj;
                viewHolder.previewText.setTypeface(tf);
                return;
            }
            case 11: {
                CliController installer = (CliController) firstObj;
                String str = (String) secondObj;
                CliSetupUtils.runTermuxCommand(installer, str);
                return;
            }
            case 12: {
                ThemeColorController adapter = (ThemeColorController) firstObj;
                // adapter.type must be a ClickCallback whose target is a SettingsPanel. The colour
                // is applied with the source "custom" and a third argument of true.
                Integer color = (Integer) secondObj;
                ((SettingsPanel) ((ClickCallback) adapter.type).target).applyThemeColor(
                        color,
                        "custom",
                        true
                );
                return;
            }
            case 13: {
                BooleanCallback callback = (BooleanCallback) firstObj;
                Boolean isSelected = (Boolean) secondObj;
                callback.setActive(isSelected);
                return;
            }
            case 14: {
                LauncherSettings2 newSetting = (LauncherSettings2) firstObj;
                ClassicAnimConfigBinding preset = (ClassicAnimConfigBinding) secondObj;
                // The animation preview starts only while the unlock animation setting is on.
                if (!newSetting.unlockAnimationEnabled) {
                    return;
                }
                preset.animPreview.startAnimation();
                return;
            }
            case 15: {
                ValueSetterApi setter = (ValueSetterApi) firstObj;
                setter.set(secondObj);
                return;
            }
            case 16: {
                GridLayoutResult result = (GridLayoutResult) firstObj;
                // The item is handed to the result's CompletionListener together with code 3.
                ResultItem item = (ResultItem) secondObj;
                ((CompletionListener) result.second).onComplete(item, 3);
                return;
            }
            case 17: {
                Runnable init = (Runnable) firstObj;
                SerialExecutor executor = (SerialExecutor) secondObj;
                // The return inside try still runs the finally, so executor.scheduleNext is called
                // after init whether init returns or throws. This keeps the serial queue moving.
                try {
                    init.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            }
            case 18: {
                UserMetadata meta = (UserMetadata) firstObj;
                List keys = (List) secondObj;
                UserMetadata.b(meta, keys);
                return;
            }
            case 19: {
                WallpaperRecoveryPage view = (WallpaperRecoveryPage) firstObj;
                Context context = (Context) secondObj;
                LoadRequestState presenter = view.wallpaperController;
                ArrayList currentIds = view.actionViews;
                LinearLayout container = view.container;
                // The rebuild is skipped when the container is absent or the page has been
                // released.
                if (container == null) {
                    return;
                }
                if (view.released) {
                    return;
                }
                // actionViews is reset to hold only restoreRow, when it exists, before addAction
                // adds the two new actions.
                currentIds.clear();
                LinearLayout layout = view.restoreRow;
                if (layout != null) {
                    currentIds.add(layout);
                }
                container.removeAllViews();
                container.setOrientation(LinearLayout.VERTICAL);
                String deviceDesc = context.getString(R.string.wallpaper_source_recovery_device_description);
                // getClass throws a NullPointerException when wallpaperController is null, before
                // any action is built.
                presenter.getClass();
                // Two actions are added in order: the device picker with LauncherActionTask kind 2
                // and a last argument of false, then the second source with kind 3 and true.
                view.addAction(
                        container,
                        context,
                        R.drawable.ic_gen_device_wallpaper_picker,
                        R.string.wallpaper_source_recovery_device_title,
                        deviceDesc,
                        new LauncherActionTask(
                                presenter,
                                2
                        ),
                        false
                );
                view.addAction(
                        container,
                        context,
                        R.drawable.ic_wall_paper,
                        R.string.wallpaper_source_recovery_dna_title,
                        context.getString(R.string.wallpaper_source_recovery_dna_description),
                        new LauncherActionTask(
                                presenter,
                                3
                        ),
                        true
                );
                return;
            }
            case 20: {
                SuccessCallback query = (SuccessCallback) firstObj;
                ThreadTimingStats snapshot = (ThreadTimingStats) secondObj;
                query.onSuccess(snapshot);
                return;
            }
            case 21: {
                TaskListener listener = (TaskListener) firstObj;
                LauncherItemEntity item = (LauncherItemEntity) secondObj;
                listener.onItemChanged(item);
                return;
            }
            case 22: {
                WidgetStackView view = (WidgetStackView) firstObj;
                Runnable onComplete = (Runnable) secondObj;
                view.removeAllViews();
                view.delegate.resetDragState();
                // onComplete may be null. When present, it runs only after the views are removed
                // and the drag state is reset.
                if (onComplete != null) {
                    onComplete.run();
                    return;
                }
                return;
            }
            case 23: {
                ComponentContext sender = (ComponentContext) firstObj;
                WidgetPair pair = (WidgetPair) secondObj;
                // Returns early when there is no workspace model or when either item view cannot
                // be found by its id.
                WorkspaceManager workspaceManager = LauncherUtils2.getWorkspaceModel(
                        sender,
                        "WidgetStackUpgradeCompletion",
                        true
                );
                if (workspaceManager == null) {
                    return;
                }
                Deletable primary = ActionDispatcher.findItemView(
                        (LauncherHost) sender,
                        pair.firstId
                );
                Deletable target = ActionDispatcher.findItemView(
                        (LauncherHost) sender,
                        pair.secondId
                );
                if (primary != null && target != null) {
                    // Both items must report the same non-null parent screen. An item that is not
                    // a DrawerItem counts as having none.
                    ItemModel sourceScreen = target instanceof DrawerItem base
                            ? base.getParentScreen() : null;
                    if (sourceScreen == null) {
                        return;
                    }
                    ItemModel baseScreen = primary instanceof DrawerItem base
                            ? base.getParentScreen() : null;
                    if (baseScreen == sourceScreen) {
                        LauncherItemEntity meta1 = primary.getMetaData();
                        LauncherItemEntity meta2 = target.getMetaData();
                        LauncherItemEntity info = sourceScreen.getPageMeta();
                        View widget = target.getView();
                        // The target's GridLayoutParams supply the start cell: columnSpec.width
                        // and rowSpec.width are read as the start column and row. Without
                        // GridLayoutParams, or without either spec, no stack is made.
                        GridLayoutParams gridParams =
                                widget == null ? null : (widget.getLayoutParams() instanceof GridLayoutParams) ? (GridLayoutParams) widget.getLayoutParams() : null;
                        if (gridParams == null || gridParams.columnSpec == null || gridParams.rowSpec == null) {
                            return;
                        }
                        int colStart = gridParams.columnSpec.width;
                        int rowStart = gridParams.rowSpec.width;
                        // GridWrapper takes rows first, then columns.
                        GridWrapper grid = new GridWrapper(
                                sourceScreen.getGridView().getGridRow(),
                                sourceScreen.getGridView().getGridCol()
                        );
                        sourceScreen.getAlignHelper().onError(new StackAlignTask(
                                primary,
                                target,
                                grid,
                                2
                        ));
                        int gridCol = sourceScreen.getGridView().getGridCol();
                        int gridRow = sourceScreen.getGridView().getGridRow();
                        DialogBuilderHolder stack = null;
                        // Both items must be distinct 20000-type items on a 1000-type page at screen 0
                        boolean canShow =
                                meta1 != null && meta2 != null && info != null && !(meta1.id == meta2.id || meta1.itemType != 20000 || meta2.itemType != 20000 || info.screenIndex != 0 || info.itemType != 1000 || gridCol <= 0 || colStart < 0 || rowStart < 0);
                        if (canShow) {
                            // The stack size comes from both items' spans, rounded to whole cells
                            // and fitted to the page grid by fitStackSize.
                            SizeSpec stackSpec = LauncherUtils5.fitStackSize(
                                    gridCol,
                                    gridRow,
                                    new SizeSpec(Math.round(meta2.spanX), Math.round(meta2.spanY)),
                                    new SizeSpec(Math.round(meta1.spanX), Math.round(meta1.spanY))
                            );
                            // The stack is made only if an area of that size is free at the
                            // target's start cell. Its position is the cell index rowStart *
                            // gridCol + colStart: column 1, row 2 on a 4-column page gives 2 * 4 +
                            // 1 = 9.
                            boolean placed = grid.isAreaFree(
                                    colStart,
                                    stackSpec.width,
                                    rowStart,
                                    stackSpec.height
                            );
                            Math.max(0, 1);
                            Math.max(0, 0);
                            if (placed) {
                                stack = new DialogBuilderHolder(
                                        stackSpec,
                                        rowStart * gridCol + colStart,
                                        25
                                );
                            }
                        }
                        // Every failed check leaves stack null, and the method returns without
                        // changing anything.
                        if (stack == null) {
                            return;
                        }
                        // The stack is created from the fitted size and cell index held in
                        // stack.target and stack.quality.
                        WidgetStackHandler.createWidgetStack(
                                sender,
                                workspaceManager,
                                sourceScreen,
                                info,
                                primary,
                                target,
                                (SizeSpec) stack.target,
                                stack.quality,
                                null
                        );
                        return;
                    }
                }
                return;
            }
            case 24: {
                WindowManager wm = (WindowManager) firstObj;
                WindowContainerView child = (WindowContainerView) secondObj;
                try {
                    // removeViewImmediate removes the view synchronously. If it throws, the view
                    // stays attached but is hidden and made unfocusable and untouchable, so it no
                    // longer takes input.
                    wm.removeViewImmediate(child);
                    return;
                } catch (RuntimeException hiddenError) {
                    // Each fallback step has its own try, so a failure in one does not skip
                    // hiding, the flag update or the log.
                    try {
                        child.setVisibility(View.GONE);
                    } catch (RuntimeException ignoredHidden) {
                    }
                    try {
                        ViewGroup.LayoutParams lp = child.getLayoutParams();
                        if (lp instanceof WindowManager.LayoutParams params) {
                            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            // updateViewLayout is needed for the changed flags to reach the window
                            // manager.
                            wm.updateViewLayout(child, params);
                        }
                    } catch (RuntimeException ignoredDetached) {
                    }
                    // The log message carries the exception from the failed removal.
                    String message = "clearAllWindows view quarantined: " + hiddenError;
                    try {
                        Logger5.logMessage(
                                "WindowModel",
                                message,
                                true
                        );
                    } catch (RuntimeException ignoredLog) {
                    }
                    return;
                }
            }
            case 25: {
                dramerex.ap1 q1 = (dramerex.ap1) firstObj;
                String queryString = (String) secondObj;
                dramerex.ap1.a(q1, queryString);
                return;
            }
            case 26: {
                dramerex.ms2 q2 = (dramerex.ms2) firstObj;
                dramerex.ga2 response = (dramerex.ga2) secondObj;
                q2.b(response);
                return;
            }
        }
        // Any kind not matched above, whose first is not one of the three checked types, reaches
        // this call. It needs an Integer first and a Runnable second.
        Integer chars = (Integer) firstObj;
        Runnable change = (Runnable) secondObj;
        dramerex.o33.a(chars, change);
    }
}
