/*
 * Runs one deferred action, chosen by kind, on target with the single int argument value; the work
 * happens only when run is called by whoever receives the object. Several cases compare value with
 * a generation counter kept on the target and act only while they still match, so a task created
 * before a newer request or a cancel does nothing. Other cases post a follow-up to the main thread
 * through ThreadUtils.runOnMain or hand work to an executor. Each branch casts target without
 * checking, so target has to match the type its kind expects or run throws ClassCastException.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.one.settings.handler.impl.main.components.ModulePageBoardView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

public final class DeferredTask4 implements Runnable {
    /**
     * Selects the switch branch in run, and with it the type that target must have.
     */
    public final int kind;
    public final Object target;
    /**
     * Int argument for the chosen branch: a generation, a result code, a scroll offset, a mode or
     * an index, depending on kind.
     */
    public final int value;

    /**
     * General form; callers pass target, value and kind in that order, which is not the field
     * order.
     */
    public DeferredTask4(Object handle, int callerGeneration, int kind) {
        this.kind = kind;
        this.target = handle;
        this.value = callerGeneration;
    }

    /**
     * Shortcut for kind 5, the desk sync load handed to a ListenerHost.
     */
    public DeferredTask4(int callerGeneration, ListenerHost activity) {
        this.kind = 5;
        this.value = callerGeneration;
        this.target = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Default answer for kind 15; it stays 4 only when the incoming mode is exactly 6.
        int fallbackMode = 4;
        // Stays null unless kind 21 finds a RecyclerView ancestor.
        RecyclerView recyclerView = null;
        switch (kind) {
            case 0:
                SetupState setupState = (SetupState) this.target;
                int entryId = this.value;
                // Removes the entry keyed by value from pending, so a second run with the same id
                // finds nothing and does nothing.
                AlarmEntry alarmEntry = (AlarmEntry) setupState.pending.remove(Integer.valueOf(entryId));
                if (alarmEntry != null) {
                    alarmEntry.intent.cancel();
                    // Cancels the entry's intent, then hands the executor the difference between
                    // elapsedRealtime and the entry's trigger time; for example, a trigger at
                    // 10000 and a current time of 10250 pass 250.
                    setupState.executor.execute(new DeferredTask6(0, SystemClock.elapsedRealtime() - alarmEntry.triggerTimeMillis, alarmEntry));
                    return;
                }
                return;
            case 1:
                PrivateSpaceBurstController privateSpaceController = (PrivateSpaceBurstController) this.target;
                int burstGeneration = this.value;
                // Acts only if a skip is still pending and no newer burst has changed generation
                // since this task was made; the flag is cleared first, so a second task with the
                // same generation does nothing.
                if (privateSpaceController.skipNextUpdate && burstGeneration == privateSpaceController.generation) {
                    privateSpaceController.skipNextUpdate = false;
                    privateSpaceController.cancelPendingAnimator();
                    WindowContainerView stackEditorCallback = privateSpaceController.attachedView;
                    if (stackEditorCallback != null) {
                        stackEditorCallback.notifyWindowDismiss();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                BackupRestoreController controller = (BackupRestoreController) this.target;
                int resultCode = this.value;
                // Marks the export as finished before checking the activity, so the flag is
                // cleared even when no message can be shown.
                controller.exporting = false;
                if (controller.isActivityAlive()) {
                    // Maps resultCode to a string resource, shows it as a toast and publishes the
                    // same text with label code 4.
                    int messageRes = BackupRestoreController.errorMessageRes(resultCode, false);
                    ToastUtil.show(messageRes);
                    controller.publishStatus(new CodeLabel(4, controller.settings.getString(messageRes)));
                    return;
                }
                return;
            case 3:
                ((CurrentThemePage) this.target).selectChild(this.value);
                return;
            case 4:
                DeskSettingsFragment fragment = (DeskSettingsFragment) this.target;
                int queryValue = this.value;
                HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, false);
                ThreadPoolExecutor threadPoolExecutor = DeskLayoutUtil.executor;
                // A one-element array lets the consumer write its answer back; found[0] is read
                // right after queryAllAsync returns and is posted with queryValue to the fragment
                // on the main thread.
                boolean[] found = new boolean[1];
                homeMetadataRepository.queryAllAsync(new LayoutActionConsumer(homeMetadataRepository, found, queryValue, 2), null);
                boolean result = found[0];
                ThreadUtils.runOnMain(new DeskQueryResultTask(fragment, result, queryValue));
                return;
            case 5:
                final int loadValue = this.value;
                final ListenerHost activity = (ListenerHost) this.target;
                final HomeMetadataRepository instance = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                // Starts from an empty DeskSyncResult, so if the consumer stores nothing, the
                // main-thread task receives this empty result rather than null.
                final DeskSyncResult[] snapshots = {new DeskSyncResult(2, 0L, 0L, 0L, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyMap(), null)};
                instance.queryAllAsync(new LayoutActionConsumer(snapshots, instance, loadValue, 3), null);
                final DeskSyncResult snapshot = snapshots[0];
                ThreadUtils.runOnMain(new TaskRunner(20, activity, snapshot));
                return;
            case 6:
                LauncherLayout launcherLayout = (LauncherLayout) this.target;
                int version = this.value;
                // Reloads only while the layout is not destroyed, has a home view, and value
                // differs from startVersion; a matching version skips the reload.
                if (!launcherLayout.destroyed4 && launcherLayout.homeView != null && version != launcherLayout.startVersion) {
                    launcherLayout.runAfterLoad(null);
                    return;
                }
                return;
            case 7:
                QuickSettingsPanel quickSettingsHost = (QuickSettingsPanel) this.target;
                int modelGeneration = this.value;
                QuickSettingsModel quickSettingsModel = quickSettingsHost.model;
                // Commits only if a change is still pending and its generation matches the one
                // captured, so a stale task cannot commit a newer edit.
                if (quickSettingsModel.pending && modelGeneration == quickSettingsModel.generation) {
                    quickSettingsModel.commit();
                    return;
                }
                return;
            case 8:
                ((FirstRunView) this.target).setPreviewMode(this.value);
                return;
            case 9:
                StudioSwitchPanel studioSwitchPanel = (StudioSwitchPanel) this.target;
                int code = this.value;
                // Resets the panel, stores the result of ViewFinder2.failure(code) as presenter,
                // and then leaves it to dismissIfNeeded whether to close.
                studioSwitchPanel.finished = false;
                studioSwitchPanel.host = null;
                studioSwitchPanel.presenter = ViewFinder2.failure(code);
                studioSwitchPanel.dismissIfNeeded();
                return;
            case 10:
                FirstRunYoursView yoursView = (FirstRunYoursView) this.target;
                int scrollY = this.value;
                // Scrolls vertically to value, with x fixed at 0.
                yoursView.scroll.scrollTo(0, scrollY);
                return;
            case 11:
                FragmentHost homeScreenSettingsPage = (FragmentHost) this.target;
                int cacheValue = this.value;
                CachedResourceValue cachedResourceValue = homeScreenSettingsPage.styleRepository.launcherStyle;
                // Writes value to CacheStore under the key of the launcher style entry.
                Integer num = cacheValue;
                CacheStore.getInstance().putNow(num, cachedResourceValue.key);
                return;
            case 12:
                ((CollapsingHeaderLayout) this.target).setOffset(this.value);
                return;
            case 13:
                CallbackTask task = (CallbackTask) this.target;
                int setupValue = this.value;
                // task.owner is cast to ClassicHomeView, so this kind works only for callback
                // tasks whose owner is one.
                ClassicHomeView.callSetupUI((ClassicHomeView) task.owner, setupValue);
                return;
            case 14:
                ((ForwardingStatusListener) this.target).onStatus(this.value);
                return;
            case 15:
                ModeConsumer consumer = (ModeConsumer) this.target;
                int mode = this.value;
                // Maps mode 6 to 4 and every other mode to 6; for example, mode 2 sends 6 and mode
                // 6 sends 4.
                if (mode != 6) {
                    fallbackMode = 6;
                }
                consumer.accept(fallbackMode);
                return;
            case 16:
                MetroTileConfigFragment metroTileConfigFragment = (MetroTileConfigFragment) this.target;
                int lockValue = this.value;
                LockedAppsRepository repo = metroTileConfigFragment.tileState;
                TileConfigCallback callback = new TileConfigCallback(metroTileConfigFragment, 7);
                MetroSettings settings = ((ServiceRegistry2) AppContainer.instance).get(MetroSettings.class);
                // Reloads locked apps using the current Metro column count; the reload task
                // carries value, the settings and the fragment's callback.
                repo.reload(settings.columnCount(), new LockedAppsReloadTask(repo, lockValue, settings, callback));
                return;
            case 17:
                MetroScreen desktopController = (MetroScreen) this.target;
                int animatorGeneration = this.value;
                ListEntranceAnimator transitionManager = desktopController.transitionManager;
                // As with kind 7, a generation mismatch or a destroyed screen makes this a no-op;
                // otherwise it logs a launch, clears the pending tap and cancels the entrance
                // animation.
                if (!desktopController.destroyed && animatorGeneration == transitionManager.generation) {
                    desktopController.logAction("launch", false, null);
                    desktopController.tapState.pending = false;
                    transitionManager.cancel();
                    return;
                }
                return;
            case 18:
                ((Consumer4) this.target).accept(this.value);
                return;
            case 19:
                // Launches the step after value, that is value plus one.
                StepLauncher.launch(this.value + 1, (RestartableStep) this.target);
                return;
            case 20:
                ModulePageBoardView.selectPage((ModulePageBoardView) this.target, this.value);
                return;
            case 21:
                PrivateSpaceDrawer gridLayoutView = (PrivateSpaceDrawer) this.target;
                int attempt = this.value;
                // Runs only while a scroll is still requested and the view is attached; otherwise
                // no further attempt is scheduled.
                if (gridLayoutView.pendingScroll && gridLayoutView.isAttachedToWindow()) {
                    ViewParent parent = gridLayoutView.getParent();
                    // Walks up the parents to the nearest RecyclerView; if none is found,
                    // recyclerView stays null and control falls through to a retry.
                    while (true) {
                        if (parent == null) {
                            break;
                        } else if (parent instanceof RecyclerView) {
                            recyclerView = (RecyclerView) parent;
                            break;
                        } else {
                            parent = parent.getParent();
                        }
                    }
                    if (recyclerView != null) {
                        View view = gridLayoutView.previewView;
                        // A hidden preview or any zero height means layout is not ready, so the
                        // task retries instead of scrolling.
                        if (view != null && view.getVisibility() == View.VISIBLE && gridLayoutView.previewView.getHeight() != 0 && gridLayoutView.getHeight() != 0 && recyclerView.getHeight() != 0) {
                            // Scroll the rest of this view into sight, capped at 38.2% of the screen height
                            int max = Math.max(0, gridLayoutView.getBottom() - recyclerView.getHeight());
                            int screenHeight = gridLayoutView.getResources().getDisplayMetrics().heightPixels;
                            int maxScroll = Math.round(0.38200003f * screenHeight);
                            // For example, a bottom of 2000 with a list height of 1500 gives 500,
                            // and a 2400 px screen caps the scroll at 917, so it scrolls 500.
                            int scrollBy = Math.min(max, maxScroll);
                            // Cleared before scrolling so no later retry runs, even when scrollBy
                            // is 0 and nothing scrolls.
                            gridLayoutView.pendingScroll = false;
                            if (scrollBy > 0) {
                                recyclerView.smoothScrollBy(0, scrollBy);
                                return;
                            }
                            return;
                        }
                    }
                    // Not ready yet, so it schedules another attempt with the count raised by one.
                    gridLayoutView.scheduleScroll(attempt + 1);
                    return;
                }
                return;
            case 22:
                ((ThemePackageUtils) this.target).setIconSize(this.value);
                return;
            case 23:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                int sheetState = this.value;
                // Settles the sheet to the state (the served behaviour keeps its view and settling private).
                sideSheetBehavior.setState(sheetState);
                return;
            case 24:
                ((FieldSetter) this.target).accept(this.value);
                return;
            default:
                ((dramerex.l93) this.target).a(this.value);
                return;
        }
    }
}
