/*
 * Runs one of many small deferred actions, picked by an integer kind. Each TaskRunnable4 pairs a
 * kind with one payload object. run casts the payload to the type that kind expects and does one
 * step on a view, a settings page or launcher state, so a payload of the wrong type throws
 * ClassCastException. Kinds 23 and 27 re-post this same instance on the payload's handler, which
 * makes a repeating timer. Kinds 2, 15 and 22 pass work to other threads or stores. Any kind
 * without a case, including 12 and 13, falls to the default branch, which treats the payload as a
 * PhoneDevicePreviewFrame.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery.MultiBatteryView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.onboard.LauncherIntroduction;
import com.lanravik.launcher.one.onboard.OnBoardPager;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;

/**
 * An immutable pair of kind and argument. run reads its fields but never changes them, which is
 * why kinds 23 and 27 can post the same instance again.
 */
public final class TaskRunnable4 implements Runnable {

    /**
     * Selects the switch branch in run. Values with no case, such as 12, 13 or anything above 29,
     * reach the default preview-frame branch.
     */
    public final int taskId;
    /**
     * The argument for the chosen branch. Its runtime type is fixed by taskId.
     */
    public final Object payload;

    public TaskRunnable4(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // Kind 0: the payload is a listener wrapper whose target is the introduction
                // screen, and the ad attempt is handed to that screen.
                LauncherIntroduction introduction = (LauncherIntroduction) ((AdStateListener) payload).target;
                introduction.tryShowAd();
                break;
            }
            case 1: {
                SettingsController2 controller = (SettingsController2) payload;
                LauncherSettings activity = controller.activity;

                // Kind 1 returns before touching any stored state when the settings activity is
                // finishing, destroyed or being recreated, so a post that arrives late does
                // nothing.
                if (activity.isFinishing() ||
                        activity.isDestroyed() ||
                        activity.isChangingConfigurations()) {
                    return;
                }

                Integer currentPage = controller.currentPageIdOrNull();
                // Acts only while the current settings page is the one keyed by the dna_setting
                // string resource. A null id means no page is current.
                if (currentPage == null || currentPage != R.string.dna_setting) {
                    return;
                }

                boolean requestReview = AppUiHelper.shouldShowReviewPrompt();
                // When a review prompt isn't allowed now, the pending flag and its source are
                // cleared, so a later return to this page does not retry.
                if (!requestReview) {
                    CacheStore.getInstance()
                            .putAsync(false, "app_review_pending_settings_change");

                    CacheStore.getInstance()
                            .putAsync("", "app_review_pending_settings_change_source");

                    break;
                }

                // Nothing is pending, so the stored values are left as they are. The FALSE default
                // covers a key that was never written.
                if (!(Boolean) CacheStore.getInstance().peek(Boolean.FALSE, "app_review_pending_settings_change")) {
                    break;
                }

                // The source defaults to settings_change when no source was stored. It is used in
                // the log label and in the final event.
                String source = (String) CacheStore.getInstance()
                        .peek("settings_change", "app_review_pending_settings_change_source");

                // The pending flag and source are cleared, and the passive attempt is recorded,
                // before any request is made. A stored pending change is therefore consumed once,
                // even when the request is skipped below.
                CacheStore.getInstance()
                        .putAsync(false, "app_review_pending_settings_change");

                CacheStore.getInstance()
                        .putAsync("", "app_review_pending_settings_change_source");

                CacheStore.getInstance()
                        .putAsync(true, "app_review_passive_attempted");

                BytesResponseConverter manager = new BytesResponseConverter();
                String journeysLabel = ConcatHelpers.concatTwo("settings_return_", source);
                boolean passiveConsumed;

                // The activity state is checked again because the cache writes happened in
                // between. Each skip branch logs its reason under the same label and counts as
                // skipped.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    BytesResponseConverter.logRateAction("passive_skip_activity_not_ready", journeysLabel);
                    passiveConsumed = false;
                } else if (manager.compressed) {
                    BytesResponseConverter.logRateAction("passive_skip_pending", journeysLabel);
                    passiveConsumed = false;
                } else {
                    PackageManager packageManager = activity.getPackageManager();
                    String installer;
                    try {
                        // The installer lookup uses getInstallSourceInfo from API 30 (R) and
                        // getInstallerPackageName on older releases. Any exception leaves
                        // installer null, and the next check treats that as not installed from the
                        // store.
                        installer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                ? packageManager.getInstallSourceInfo(activity.getPackageName()).getInstallingPackageName()
                                : packageManager.getInstallerPackageName(activity.getPackageName());
                    } catch (Exception e) {
                        installer = null;
                    }

                    // A review is requested only when the installer is exactly the store package
                    // named here. Side-loaded installs or an unknown installer log a skip.
                    if (!"com.android.vending".equals(installer)) {
                        BytesResponseConverter.logRateAction("passive_skip_not_play_installed", journeysLabel);
                        passiveConsumed = false;
                    } else {
                        manager.compressed = true;
                        BytesResponseConverter.logRateAction("passive_request", journeysLabel);

                        // The application context is preferred, so the review client isn't tied to
                        // this activity. The activity is used when that context is null.
                        Context appContext = activity.getApplicationContext();
                        if (appContext == null) {
                            appContext = activity;
                        }

                        // The same wrapper that holds the client is later handed to the completion
                        // listener.
                        IndexedTuple flow = new IndexedTuple(new ReviewClient(appContext));
                        ReviewClient client = (ReviewClient) flow.value;
                        ReviewClient.LOGGER.info("requestInAppReview (%s)", new Object[]{client.packageName});
                        ReviewManager connection = client.connection;
                        com.google.android.gms.tasks.Task taskRequest;
                        // With no service connection, an already failed task is built locally, so
                        // the completion listener below still runs on the same path as a real
                        // request.
                        if (connection == null) {
                            // No bound review service: fail the request with review error code -1
                            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                Log.e("PlayCore",
                                        PlayLogger.format(ReviewClient.LOGGER.tag,
                                                "Play Store app is either not installed or not the official version",
                                                new Object[0]));
                            }
                            HashMap messages = ReviewErrors.MESSAGES;
                            // The message reads Review Error(-1): followed by the mapped text and
                            // a reference anchor when MESSAGES has an entry for -1. Otherwise the
                            // suffix is empty.
                            String errorMessage = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                                    messages.containsKey(-1)
                                            ? (String) messages.get(-1)
                                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                            + (String) ReviewErrors.ANCHORS.get(-1) + ")"
                                            : "");
                            Status status = new Status(-1, errorMessage, null);
                            taskRequest = com.google.android.gms.tasks.Tasks.forException(new ReviewFailure(status));
                        } else {
                            // With a connection, the work is posted to the connection's handler.
                            // The returned task is the one owned by resultSource, which is passed
                            // into that work.
                            TaskCompleter resultSource = new TaskCompleter();
                            ReviewRequestCallback call = new ReviewRequestCallback(client, resultSource, resultSource);
                            connection.handler().post(
                                    new ServiceConnectTask(connection, resultSource, resultSource, call));
                            taskRequest = resultSource.task;
                        }
                        // Success and failure both reach CapturingCallback, together with the
                        // manager, the label, the activity and the flow.
                        taskRequest.addOnCompleteListener(new CapturingCallback(manager, journeysLabel, activity, flow));

                        // Consumed means a request was started, not that a review was shown.
                        passiveConsumed = true;
                    }
                }

                // One analytics event is logged per pending change: the action records consumed or
                // skipped, and source is the stored source.
                BackupUtils.logEvent(
                        "dna_settings_page",
                        BackupUtils.createLogParam(
                                passiveConsumed
                                        ? "rate_this_app_passive_attempt_consumed"
                                        : "rate_this_app_passive_attempt_skipped",
                                "action"
                        ),
                        BackupUtils.createLogParam(source, "source")
                );

                break;
            }
            case 2: {
                StyleSettingPage page = (StyleSettingPage) payload;

                final int clickedIndex = page.styleIndex;
                // Kind 2: choosing the style already in effect only shows a message naming it.
                // Index 0, 1 or 2 maps to the classic, minimal or holo name; any other index shows
                // nothing.
                if (page.initialStyle == clickedIndex) {
                    int alreadyUsedNameRes =
                            clickedIndex == 0 ? R.string.style_classic_v2 : clickedIndex == 1 ? R.string.style_minimal_v2 : clickedIndex == 2 ? R.string.style_holo_v2 : 0;
                    if (alreadyUsedNameRes != 0) {
                        ApkSigningBlockVerifier.dispatchStringEvent(
                                page.getFormattedString(
                                        R.string.style_already_used, page.getStringRes(alreadyUsedNameRes)));
                    }
                    return;
                }

                final int startStyleChange = clickedIndex;
                // The page is locked before the background write so no further choice can start
                // meanwhile. The unlock is posted back to the main thread because view state must
                // change there.
                page.setLocked(true);
                // The style is saved off the main thread, then the page unlocks (as its apply button does).
                ThreadUtils.executeCached(() -> {
                    StyleSettingPage.getSettings().launcherStyleSetting.setValue(startStyleChange);
                    ThreadUtils.runOnMain(() -> page.setLocked(false));
                });
                break;
            }
            case 3: {
                PackageRefreshTask holder = (PackageRefreshTask) payload;

                // Kind 3: sets the pending-load flag, cancels any restore task still queued, and
                // schedules a reload tagged providers_changed, so only the new reload follows.
                LauncherWidgetManager mgr = holder.owner;
                mgr.pendingLoadVolatile = true;
                ThreadUtils.cancel(mgr.restoreTask);
                mgr.scheduleReload("providers_changed");
                break;
            }
            case 4: {
                LauncherWidgetView holder = (LauncherWidgetView) payload;

                // Kind 4: pads the first child by childPadding truncated to int. Layout is then
                // finished and that same child remeasured, so the measure sees the new padding.
                View background = holder.getChildAt(0);
                BundleUtils.applyPadding(background, (int) holder.childPadding, 0);

                holder.finishLayout(false);
                holder.remeasureChild(holder.getChildAt(0));

                break;
            }
            case 5: {
                androidx.lifecycle.b liveData = (androidx.lifecycle.b) payload;

                final Object newValue;
                // Kind 5: field f is read and reset to k as one step under the lock on a, so each
                // stored value is taken by a single run. f is then called with that value outside
                // the lock.
                synchronized (liveData.a) {
                    newValue = ((androidx.lifecycle.b) payload).f;
                    ((androidx.lifecycle.b) payload).f = androidx.lifecycle.b.k;
                }

                ((androidx.lifecycle.b) payload).f(newValue);
                break;
            }
            case 6: {
                // Kind 6: two holders are unwrapped to reach the label controller. The text from
                // buildLabel is set on the calling thread, which TextView requires to be the UI
                // thread.
                StatusLabelController source =
                        (StatusLabelController) ((TargetRef) ((ElementBox) payload).element).target;

                ((TextView) source.binding.labelView)
                        .setText(source.buildLabel());
                break;
            }
            case 7: {
                // Kind 7: removes the view held in firstArg from the ViewGroup held in thirdArg.
                // The local named payload shadows the field.
                TaskRunner2 bindingState = (TaskRunner2) this.payload;
                ViewGroup parentView = (ViewGroup) bindingState.thirdArg;
                View payload = (View) bindingState.firstArg;
                parentView.removeView(payload);
                break;
            }
            case 8: {
                // Built by BackgroundTask4 kind 21 once the locked-app list is submitted; its
                // target is the callback that holds the add page.
                BackgroundTask4 state = (BackgroundTask4) payload;
                LockedAppsAddFragment fragment =
                        (LockedAppsAddFragment) ((FragmentCallback) state.target).fragment;
                // Kinds 8 and 9 end in the same refresh of the add page. They differ only in how
                // the fragment is reached.
                LockedAppsAddFragment.scheduleRefresh(fragment);
                break;
            }
            case 9: {
                TaskRunnable14 fragment = (TaskRunnable14) payload;
                LockedAppsAddFragment.scheduleRefresh((LockedAppsAddFragment) fragment.first);
                break;
            }
            case 10: {
                BaseSettingsPage controller = (BaseSettingsPage) payload;
                // Kind 10: opens the add page, identified by its title string resource.
                controller.pushPage(R.string.locked_apps_add_page_title);
                break;
            }
            case 11: {
                SignatureVerifier remembered = (SignatureVerifier) payload;

                // Kind 11: the presenter field is cast to ViewController and asked to refresh its
                // view.
                ViewController controller = (ViewController) remembered.presenter;
                controller.refreshView();
                break;
            }
            case 14: {
                OverlayController info = (OverlayController) payload;

                // Kind 14: the view is held weakly and may already be gone. The pending task is
                // cancelled either way.
                OverlayView controlView = (OverlayView) info.viewRef.get();

                if (controlView != null) {
                    Rect rect = ViewUtils.tempRect;
                    ViewParent viewParent = controlView.getParent();
                    // The view is detached only when its parent is a ViewGroup, so an unattached
                    // view is left alone.
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(controlView);
                    }
                }
                ThreadUtils.cancel(info.pendingTask);

                break;
            }
            case 15: {
                BulkItemsTask task = (BulkItemsTask) payload;

                // Kind 15: each container id adds its child rows, plus the container row itself if
                // it still exists. All rows are written in one updateAll call, which is skipped
                // when nothing was found. For example, ids [5, 9], where 5 has two children and 9
                // is gone with none, give three rows.
                DaoBase dao = task.dao;
                ArrayList<Long> containerIds = task.ids;

                ArrayList<LauncherItemEntity> itemsToUpdate = new ArrayList<>();

                for (Long containerId : containerIds) {
                    itemsToUpdate.addAll(((HomeMetadataDao) dao.dao).findByContainer(containerId));

                    LauncherItemEntity containerEntity = ((HomeMetadataDao) dao.dao).findById(containerId);
                    if (containerEntity != null) {
                        itemsToUpdate.add(containerEntity);
                    }
                }

                if (!itemsToUpdate.isEmpty()) {
                    dao.updateAll(itemsToUpdate);
                }
                break;
            }
            case 16: {
                MacKeyParams data = (MacKeyParams) payload;

                // Kind 16: data carries the holder, the component name in its holder field and the
                // load generation in size. A generation of 3 against a loadGeneration of 4 means
                // the holder was rebound since the load began, so the stale color is dropped. With
                // equal generations, a null name matches only a null currentId.
                AppIconViewHolder2 holder = (AppIconViewHolder2) data.value;
                String componentName = (String) data.holder;
                int generation = data.size;

                final boolean shouldApplyColor;
                if (holder.loadGeneration == generation) {
                    String current = holder.currentId;
                    final boolean stillMatches;

                    if (componentName != null) {
                        stillMatches = componentName.equals(current);
                    } else {
                        stillMatches = current == null;
                    }

                    shouldApplyColor = stillMatches;
                } else {
                    shouldApplyColor = false;
                }

                if (shouldApplyColor) {
                    // The value from getRank is used as the placeholder color.
                    holder.placeholderDrawable.setColor(((AppInfo) data.extra).getRank());
                }
                break;
            }
            case 17: {
                ViewController helper = (ViewController) ((ClickHandler4) payload).target;
                WindowHost windowManager = helper.windowHost;

                final boolean isPrivateSpaceAvailable =
                        PrivateSpaceManager.isPrivateSpaceAvailable();

                // Without a private space, any private space dialog still held is dismissed and
                // the reference cleared. With one, the dialog is shown.
                if (!isPrivateSpaceAvailable) {
                    final CommonDialog dialog = (CommonDialog) PrivateSpaceDialogs.dialogRef.get();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // An empty WeakReference is stored rather than null, so the get() above can
                    // run again without a null check.
                    PrivateSpaceDialogs.dialogRef = new WeakReference<>(null);
                } else {
                    PrivateSpaceDialogs.show(0, windowManager);
                }

                break;
            }
            case 18:
                // Kind 18 returns instead of breaking. The effect is the same, since nothing
                // follows the switch.
                PanelActions.dismiss((PanelActions) ((ActionHandler) this.payload).target);
                return;
            case 19:
                ((PanelActions) payload).panel.refresh();
                break;
            case 20: {
                PinnedRequest req = (PinnedRequest) payload;

                WindowHost windowHost = req.host;

                // Kind 20: does nothing if the host activity is finishing or gone. The prompt is
                // recorded as handled before the dialog is built.
                if (CommonUtils2.isActivityDone(windowHost)) {
                    return;
                }

                if (CommonUtils2.isActivityDone(windowHost)) {
                    return;
                }

                CacheStore.getInstance()
                        .putAsync(true, "minimal_pinned_apps_initial_prompt_handled");

                DialogView dialog = new DialogView(Objects.requireNonNull((BaseActivity) windowHost));

                // The MergeState fields serve as dialog slots: config holds the title, firstList
                // the message, selectedList the confirm text, best the cancel text, and seenKeys a
                // loader for the host.
                MergeState state = new MergeState();
                StringCursor title = new StringCursor(R.string.initial_pinned_apps_prompt_title, null);
                state.config = title;
                StringCursor message = new StringCursor(R.string.initial_pinned_apps_prompt_message, null);
                state.firstList = message;
                StringCursor confirm = new StringCursor(R.string.initial_pinned_apps_prompt_confirm, null);
                state.selectedList = confirm;
                StringCursor cancel = new StringCursor(R.string.initial_pinned_apps_prompt_cancel, null);
                state.best = cancel;

                state.seenKeys = new FolderContentLoader(windowHost);

                dialog.bindData(state);
                ((BaseLauncherActivity) windowHost).attachToLauncher(dialog);
                break;
            }
            case 21: {
                PanelView runnerTest = (PanelView) ((MultiRoleHolder2) payload).secondary;
                // Kind 21: enables scrolling, sets the column count when it differs, and notifies
                // the grid host when one is present.
                runnerTest.scrollingEnabled = true;

                final int columns = Math.max(0, 0);

                if (runnerTest.columnCount != columns) {
                    runnerTest.columnCount = columns;

                    final DropdownLayout controller = runnerTest.gridHost;

                    if (controller != null) {
                        controller.onColumnsChanged();
                    }
                }

                final DropdownLayout gridHost = runnerTest.gridHost;
                if (gridHost != null) {
                    gridHost.onColumnsChanged();
                }

                break;
            }
            case 22: {
                AppSearchFragment fragment = (AppSearchFragment) payload;

                // Kind 22: after the database is ready, a kind-12 ActionHandler carrying a
                // PinnedRequest for the fragment's activity is run in the background. This is
                // skipped when the activity is missing or finishing.
                fragment.onDatabaseReady();

                BaseActivity activity = fragment.itemFactory;

                if (activity != null && !CommonUtils2.isActivityDone(activity)) {
                    PinnedRequest req = new PinnedRequest(activity);
                    LauncherDatabase.runOnBackground(new ActionHandler(12, req));
                }
                break;
            }
            case 23: {
                MultiBatteryView view = (MultiBatteryView) payload;

                if (!view.batteryItems.isEmpty()) {
                    BatteryItem currentBattery = (BatteryItem) view.batteryItems.get(0);
                    // Passing a null receiver returns the last sticky battery broadcast without
                    // registering anything. The level is turned into a percentage: level 45 with
                    // scale 50 gives 90. A missing extra or a non-positive scale gives 0.
                    final Intent batteryStatus = view.getContext()
                            .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                    int level = batteryStatus != null ? batteryStatus.getIntExtra("level", -1) : -1;
                    int scale = batteryStatus != null ? batteryStatus.getIntExtra("scale", -1) : -1;
                    final int newLevel = (level >= 0 && scale > 0)
                            ? (int) (level * 100.0F / scale) : 0;

                    // Only the first battery item is updated, and the view is redrawn only when
                    // the percentage changed.
                    if (currentBattery.level != newLevel) {
                        currentBattery.level = newLevel;
                        view.invalidate();
                    }
                }

                // Re-posts this same runnable every 30 seconds, even when there are no items, so
                // polling continues while the handler keeps running it.
                view.mainHandler.postDelayed(this, 30000L);
                break;
            }
            case 24: {
                NotificationDotSettingsFragment fragment =
                        (NotificationDotSettingsFragment) payload;
                // Kind 24: opens the notification listener settings from the fragment's activity.
                // requireActivity throws if the fragment is detached.
                ColorUtils.openNotificationListenerSettings(
                        fragment.requireActivity()
                );
                break;
            }
            case 25: {
                // Doubles the counter from the value this result read; a value changed meanwhile
                // by another thread is left untouched (the counter is gRPC's AtomicBackoff state).
                ((io.grpc.internal.AtomicBackoff.State) ((AdResult) payload).counter).backoff();
                break;
            }
            case 26:
                final PendingFlushScheduler scheduler = (PendingFlushScheduler) payload;

                // Kind 26: runs the scheduler's task on its executor. Then, under the lock, it
                // sets pendingCount to Integer.MAX_VALUE and flushes pending work.
                scheduler.executor.execute(scheduler.task);

                Object lock = ((PendingFlushScheduler) payload).lock;
                synchronized (lock) {
                    final PendingFlushScheduler target = (PendingFlushScheduler) payload;

                    target.pendingCount = Integer.MAX_VALUE;
                    target.flushPending();
                }

                break;

            case 27: {
                OnBoardPager state = (OnBoardPager) payload;
                if (!state.active && state.pageCount > 1) {
                    // Kind 27: advances the pager one page with animation and wraps after the last
                    // page; with 3 pages, item 2 goes to 0. It re-posts after 5.5 seconds only
                    // while not active and with more than one page, so the cycle stops once either
                    // condition changes.
                    final int nextItem = (state.pager.getCurrentItem() + 1) % state.pageCount;
                    state.pager.setCurrentItem(nextItem, true);
                    state.handler.postDelayed(this, 5500L);
                }
                break;
            }
            case 28: {
                ((WindowContainerView) payload).notifyWindowDismiss();
                break;
            }
            case 29: {
                // HostedTask.start's done signal: the caller's callback, on the main thread.
                if (payload instanceof Runnable) {
                    // A Consumer payload receives null. A payload of any other type is ignored.
                    ThreadUtils.runOnMain((Runnable) payload);
                } else if (payload instanceof java.util.function.Consumer) {
                    ThreadUtils.runOnMain(() -> ((java.util.function.Consumer) payload).accept(null));
                }
                break;
            }
            default: {
                final PhoneDevicePreviewFrame previewFrame = (PhoneDevicePreviewFrame) this.payload;
                // Default kind: marks the queued layout pass as handled, then recomputes the
                // device preview scale.
                previewFrame.layoutPending = false;

                // layoutWidth is used below as the base peek height.
                final int previousWidth = previewFrame.layoutWidth;
                int availableWidth;

                // Before the first layout gives a real width, the measured width is used instead.
                if (previewFrame.getWidth() > 0) {
                    availableWidth = previewFrame.getWidth();
                } else {
                    availableWidth = previewFrame.getMeasuredWidth();
                }

                final float newScale;
                if (availableWidth > 0) {
                    // wideHeight and narrowHeight are the heights at scales 1/3 and 0.2. Their
                    // difference plus minDeviceHeight bounds the device height, kept at least 1 so
                    // the divisions below stay finite.
                    final int wideHeight = previewFrame.measureHeight(availableWidth, 0.33333334F);
                    final int narrowHeight = previewFrame.measureHeight(availableWidth, 0.2F);
                    final int extraHeight = Math.max(0, wideHeight - narrowHeight);
                    final int maxDeviceHeight = Math.max(1, extraHeight + previewFrame.minDeviceHeight);
                    int previousHeight = Math.max(0, previousWidth);
                    float estimatedScale;

                    // Iterate the peek height until it settles, at most four times
                    for (int i = 0; ; ++i) {
                        if (i >= 4) {
                            estimatedScale = Math.max(0.0F, Math.min(1.0F, (float) previousHeight / (float) maxDeviceHeight));
                            break;
                        }
                        // Each pass maps the current peek height to a 0–1 fraction of
                        // maxDeviceHeight, then to a preview scale that runs from 1/3 at fraction
                        // 0 down to 0.2 at fraction 1 (1/3 − 0.1333 = 0.2).
                        final float scale = Math.max(0.0F, Math.min(1.0F, (float) previousHeight / (float) maxDeviceHeight));
                        final float phoneWidth = Math.max(0.0F, Math.min(1.0F, scale));
                        final float devicePreviewScale = phoneWidth * -0.13333334F + 0.33333334F;

                        final int panelHeight = previewFrame.measureHeight(availableWidth, devicePreviewScale);
                        // The next peek is the height lost against the 1/3 layout plus the base
                        // value. For example, wideHeight 600, panelHeight 560 and previousWidth
                        // 100 give 140. The loop stops when the peek moves by at most one pixel.
                        final int nextFramePeek = Math.max(0, Math.max(0, wideHeight - panelHeight) + previousWidth);

                        if (Math.abs(nextFramePeek - previousHeight) <= 1) {
                            estimatedScale = Math.max(0.0F, Math.min(1.0F, (float) nextFramePeek / (float) maxDeviceHeight));
                            break;
                        }
                        previousHeight = nextFramePeek;
                    }

                    newScale = Math.max(0.0F, Math.min(1.0F, estimatedScale));
                } else {
                    // With no width at all, the fraction comes directly from layoutWidth over
                    // minDeviceHeight, clamped to the range 0 to 1.
                    newScale = Math.max(0.0F, Math.min(1.0F, (float) previousWidth / (float) previewFrame.minDeviceHeight));
                }

                final float phoneWidth = Math.max(0.0F, Math.min(1.0F, newScale));
                // This uses the same fraction-to-scale mapping as the loop, so a fraction of 0.5
                // gives about 0.267.
                final float devicePreviewScale = phoneWidth * -0.13333334F + 0.33333334F;

                final int threshold = previewFrame.strokeWidthDp;
                final boolean hasPhoneJustChangedSize;
                // Before layout no size is known, so any change of scale counts. Otherwise the
                // rounded preview width or height must move by at least strokeWidthDp. With a
                // threshold of 2, sizes of 300.4 and 301.6 round to 300 and 302, which counts as a
                // change.
                if (previewFrame.getWidth() <= 0) {
                    hasPhoneJustChangedSize = previewFrame.expandedDeviceScale != devicePreviewScale;
                } else {
                    final float[] oldPhoneDeviceSize = previewFrame.computePreviewSize(previewFrame.getWidth(), previewFrame.expandedDeviceScale);
                    final float[] newPhoneDeviceSize = previewFrame.computePreviewSize(previewFrame.getWidth(), devicePreviewScale);
                    hasPhoneJustChangedSize =
                            Math.abs(Math.round(oldPhoneDeviceSize[0]) - Math.round(newPhoneDeviceSize[0])) >= threshold ||
                                    Math.abs(Math.round(oldPhoneDeviceSize[1]) - Math.round(newPhoneDeviceSize[1])) >= threshold;
                }

                if (!hasPhoneJustChangedSize) {
                    return;
                }

                // The new scale is stored before requestLayout so the coming pass uses it. The
                // listener then receives getPreviewScale rather than devicePreviewScale directly.
                previewFrame.expandedDeviceScale = devicePreviewScale;
                previewFrame.requestLayout();
                previewFrame.postInvalidateOnAnimation();
                if (previewFrame.scaleListener != null) {
                    float newPreviewScale = previewFrame.getPreviewScale();

                    previewFrame.scaleListener.onPreviewScaleChanged(newPreviewScale);
                }
                break;
            }
        }
    }
}
