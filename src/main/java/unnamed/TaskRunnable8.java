/*
 * Runs one of many small launcher jobs chosen by an integer kind, casting the shared payload to
 * the type each case expects. A kind paired with the wrong payload type therefore fails with a
 * ClassCastException when run. Two extra fields each feed a single case: kind 30 compares
 * requestId with DelayedTaskScheduler's counter, and kind 18 hands value to its consumer. Kind 7
 * wraps another runnable and runs it after marking a notice as shown, and kind 21 reposts itself
 * on a timer. Kinds without a case of their own reach the default, which expects a
 * PackageRefreshTask.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.util.Log;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.ViewBinder;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.ui.wrap.IconShapeDisplayView;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public final class TaskRunnable8 implements Runnable {

    /**
     * Chooses the case in run; it is fixed at construction, so an instance always performs the
     * same job.
     */
    public final int kind;
    /**
     * Cast per case to that case's type; kinds 7 and 21 treat it as a Runnable to call.
     */
    public final Object payload;

    /**
     * Here requestId and value keep their default 0, so kind 18 built this way passes 0, and kind
     * 30 built this way refreshes only while the scheduler counter is 0.
     */
    public TaskRunnable8(int kind, Object payload) {

        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always creates kind 7, with the wrapped runnable as its payload. The AdEventListener argument is not
     * stored.
     */
    public TaskRunnable8(AdEventListener b, TaskRunnable8 f) {

        this.kind = 7;
        this.payload = f;
    }

    /** Kind 30: refreshes the applied theme's row unless a later request was scheduled (DelayedTaskScheduler). */
    public int requestId;

    /**
     * The theme id becomes the payload; run compares requestId with
     * DelayedTaskScheduler.requestCounter, and a mismatch skips the refresh.
     */
    public TaskRunnable8(Context context, int requestId, String themeId) {
        this.kind = 30;
        this.payload = themeId;
        this.requestId = requestId;
    }

    /** Kind 18: the count handed to the payload (posted on a page's UI thread after a load). */
    public int value;

    /**
     * Mind the argument order, with kind last, unlike the two-argument form. Only kind 18 reads
     * value.
     */
    public TaskRunnable8(Object payload, int value, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {

        switch (this.kind) {

            // The payload is the shortcut confirm action (TaskDispatcher2.onConfirm posts this):
            // secondary is the item's holder, whose third element holds the context, and primary
            // is the shortcut.
            case 0: {
                final TaskDispatcher2 action = (TaskDispatcher2) this.payload;
                ClampUtils.launchShortcut(
                        (Context) ((ContextGate) ((MultiTypeHolder2) action.secondary).third).context,
                        (ShortcutInfo) action.primary);
                break;
            }

            case 1: {
                // The popup's "rename folder" (AppActionTask 4) after the unlock: window 7 is the
                // FOLDER window; its update of type 2 focuses the name editor.
                final AppActionTask task = (AppActionTask) this.payload;
                final ActionHost host = task.host;
                // The window manager is reached through the host's component context, which must
                // be a BaseLauncherActivity, and its launcher model.
                final LocalWindowManager writer = (LocalWindowManager) ((BaseLauncherActivity) (ComponentContext) host.componentContext)
                        .getLauncherModel().windowManager;
                final LauncherItemEntity item = task.item.item;
                final long id = item.id;
                final FolderInfoHolder model = FolderInfoHolder.forItem(task.item);
                // Update type 1 carries the folder model and goes first. Type 2 carries no payload
                // and follows it. Both target window 7 under the item's id.
                writer.dispatchOperation(new WindowContainerChange(7, id, 1, new OverlayEvent(1, model)));
                final LocalWindowManager writer2 = (LocalWindowManager) ((BaseLauncherActivity) (ComponentContext) host.componentContext)
                        .getLauncherModel().windowManager;
                final long id2 = item.id;
                writer2.dispatchOperation(new WindowContainerChange(7, id2, 2, new OverlayEvent(2, null)));
            }
            break;
            case 2: {
                // The popup's "edit folder apps" (DeferredAction 4): the marked (isNew) folder opens
                // in edit mode (FolderModule.updateFolderOpenState).
                final DeferredAction task = (DeferredAction) this.payload;
                final ActionHost host = task.target;
                final LauncherItemEntity item = task.data.item;
                final FolderInfoHolder model = FolderInfoHolder.forItem(task.data);
                // The flag is set on the same model object that the update below carries, so the
                // window receives the mark along with it.
                model.isNew = true;
                final LocalWindowManager writer = (LocalWindowManager) ((BaseLauncherActivity) (ComponentContext) host.componentContext)
                        .getLauncherModel().windowManager;
                final long id = item.id;
                writer.dispatchOperation(new WindowContainerChange(7, id, 1, new OverlayEvent(1, model)));
            }
            break;
            // Stops the animator first, then puts the scroller into mode 10, so the mode change
            // follows the stopped animation. Here, as in TaggedWrapper's default and
            // ShortcutActionHandler 110: the launcher's touch state enters edit mode, then mode 10.
            case 3: {
                // The payload's target must be the launcher activity, whose touch controller
                // drives the steps below.
                final BaseLauncherActivity component = (BaseLauncherActivity) (LauncherHost) ((CollapsingHeaderBridge) this.payload).target;
                component.launcherHost.touchController.tryEnterEdit();
                ((EditModeController) component.launcherHost.touchController.touchState.editMode).beginEditMode();
                component.launcherHost.touchController.touchState.mode = 10;
            }
            break;
            // CalendarWidget's minute tick: the time texts are refreshed before redrawing, and the
            // next tick is queued last (scheduleMinuteTick only runs on attach otherwise).
            case 4: {
                final CalendarWidget view = (CalendarWidget) this.payload;
                view.updateTime();
                view.invalidate();
                view.scheduleMinuteTick();
                break;
            }
            // The payload is a SwipeDismissView, which is told that its window was dismissed.
            case 5: {
                ((SwipeDismissView) this.payload).notifyWindowDismiss();
                break;
            }
            case 6: {
                final ClassicHomeView homeView = ((HomeViewTask) this.payload).homeView;
                // The view is rebuilt on the calling thread first. A mode-1 HomeViewTask for the
                // same view is then handed to ThreadUtils.runAsync.
                homeView.rebuild();
                ThreadUtils.runAsync(new HomeViewTask(homeView, 1));
                break;
            }
            case 7: {
                try {
                    // The flag is written before the wrapped runnable runs. A RuntimeException
                    // while writing is only logged, so the payload below still runs.
                    CacheStore.getInstance().putNow(Boolean.TRUE,
                            "legacy_v2_classic_rebuild_complete_notice_shown_v1");
                } catch (RuntimeException e) {
                    Logger5.warn("LegacyV2ClassicRebuildCompleteNotice",
                            "mark notice shown failed: " + e.getMessage(),
                            false);
                }
                ((Runnable) this.payload).run();
                break;
            }
            case 8: {
                final ClassicHomeView view = ((HomeViewTask) this.payload).homeView;
                ((DnaLauncher) view.getContext()).refreshLauncher();
                break;
            }
            case 9: {
                final ActionTask key = (ActionTask) this.payload;
                final ClassicHomeView homeView = (ClassicHomeView) key.target;
                // The label renderer may be absent; it is hidden only when set.
                if (homeView.labelRenderer != null) {
                    homeView.labelRenderer.hide();
                }
                ThreadUtils.checkMainThread();
                final DockSpace y = homeView.dockView.dockLayout;
                if (y != null) {
                    ThreadUtils.checkMainThread();
                    // Each page view is removed from the dock layout through a copy of the map's
                    // values. The map is then cleared and the dummy layout refreshed, leaving the
                    // dock empty before reloadDockPages refills it. With no dock layout, the pages
                    // are still reloaded.
                    final Iterator iterator =
                            new ArrayList<>(y.pageViews.values()).iterator();
                    while (iterator.hasNext()) {
                        y.removeView((DockGridLayout) iterator.next());
                    }
                    y.pageViews.clear();
                    y.refreshDummyLayout();
                }
                homeView.reloadDockPages();
                // The view's current width and height are fed back into its size handler after the
                // pages reload.
                homeView.onSizeChanged2(homeView.getWidth(), homeView.getHeight());
                break;
            }
            case 10: {
                final ClassicHomeView homeView = ((HomeViewTask) this.payload).homeView;
                // A refresh runs only when the view reports that it needs one.
                if (homeView.needsRefresh()) {
                    homeView.refresh();
                }
                break;
            }
            case 11: {
                final TaggedHolder binding =
                        (TaggedHolder) ((TransitionState) ((CallbackHolder) this.payload).source).binding;
                ((ShapeTarget) binding.second).applyShape(((LayoutSnapshot) binding.third).shape);
                break;
            }
            case 12: {
                // The wrapper's value must be an Integer and its target a SelectionButtons.
                final GridWrapper wrapper = (GridWrapper) this.payload;
                final SelectionButtons entry = (SelectionButtons) wrapper.target;
                // The selection is updated before the buttons are bound again.
                entry.selection.update((Integer) wrapper.value);
                ViewBinder.bind(entry.anchor, entry.first, entry.second, entry.third);
                break;
            }
            // Dispatches a ConsumerAction2 of kind 5 to the payload's BitmapConstantState.
            case 13: {
                ((BitmapConstantState) this.payload).dispatch(new ConsumerAction2(5));
                break;
            }
            case 14: {
                // The icon pack page's debounced search (SwitchTextWatcher kind 8): reload the
                // resources for the current query.
                ((SettingsPanel) this.payload).reloadIconPackResources();
                break;
            }
            case 15: {
                // A static helper is applied to the payload view.
                IconShapeDisplayView.selectCurrentRow((IconShapeDisplayView) this.payload);
                break;
            }
            case 16: {
                // The LinkedHashSet keeps the primary key before the secondary one and drops a
                // repeat. Keys "a" and "a" give the one-element set {"a"}, so refreshKeys sees
                // that key only once.
                final Set<String> set = new LinkedHashSet<>();
                final SettingsUpdate listener = (SettingsUpdate) this.payload;
                set.add(listener.primaryKey);
                set.add(listener.secondaryKey);
                final SettingsController2 manager = listener.manager;
                // Order matters: the section is selected and the controller reloaded before the
                // key's value is written and the collected keys are refreshed.
                manager.selectSection(listener.section);
                manager.reload();
                final String value = listener.value;
                manager.update(listener.key, value);
                manager.refreshKeys(set);
                break;
            }
            // Resets the payload indicator's progress to 0.
            case 17: {
                ((SearchDotsIndicator) this.payload).onProgress(0f);
                break;
            }
            case 18: {
                // ClickDispatcher4 kind 6 posts this after layout: its dialog is dismissed and the
                // end icon refreshed. Otherwise the payload is a Consumer3 given the value.
                if (this.payload instanceof ClickDispatcher4) {
                    final ClickDispatcher4 wrapper = (ClickDispatcher4) this.payload;
                    DeleteDialogUtils.dismiss(((DialogRequest) wrapper.target).dialog);
                    ((EndIconHost) wrapper.payload).refreshState();
                    break;
                }
                ((Consumer3) this.payload).accept(this.value);
                break;
            }
            case 20: {
                final CronetRequest controller = (CronetRequest) this.payload;
                // The pending (redirect) URL becomes the current one and is cleared before the open
                // is dispatched.
                controller.currentUrl = controller.redirectUrl;
                // With no pending redirect URL, the current URL becomes null as well.
                controller.redirectUrl = null;
                final ConnectionStep action = new ConnectionStep(controller, 1);
                // The open step (ConnectionStep mode 1) runs wrapped in a mode-2 CallbackTask2,
                // labelled "fireOpenConnection" for the controller's execute.
                controller.execute(new CallbackTask2(controller, action, 2), "fireOpenConnection");
                break;
            }
            case 21: {
                final Runnable task = (Runnable) this.payload;
                // Runs the task and reposts itself every 15000 ms only while
                // ThreadUtils.pendingRunnables holds TRUE for this task (ThreadUtils.cancelRunnable
                // sets it FALSE). A missing entry or FALSE ends the loop.
                final Boolean active = (Boolean) ThreadUtils.pendingRunnables.get(task);
                if (active != null && active) {
                    task.run();
                    // The same instance is reposted, so one object carries the whole loop. While
                    // the entry is TRUE, the task runs now, again about 15 seconds later, and so
                    // on until the entry changes.
                    ThreadUtils.postDelayed(this, 15000L);
                }
                break;
            }
            case 22: {
                AppLabelRepository appLabelRepository =
                        (AppLabelRepository) this.payload;
                // The stored count defaults to 0. Worked case: a read of 1024 is not over the
                // limit, so 1025 is written. The next read of 1025 resets the count to 0 and
                // submits the cleanup. Both writes go through putAsync.
                int value = (int) CacheStore.getInstance()
                        .getWithFallback(0, AppLabelRepository.freqSumConfig);

                // Reset the counter and run the cleanup once it passes the limit
                if (value > 1024) {
                    CacheStore.getInstance().putAsync(0, AppLabelRepository.freqSumConfig);
                    // The cleanup (ActionRunnable6 kind 14) is submitted through DaoBase with a
                    // MultiTypeHolder3 kind 9 callback, both built for the same repository.
                    Consumer3 callback = new MultiTypeHolder3(9,
                            appLabelRepository);
                    DaoBase.submit(new ActionRunnable6(14,
                            appLabelRepository, callback));
                } else {
                    CacheStore.getInstance()
                            .putAsync(value + 1, AppLabelRepository.freqSumConfig);
                }

                break;
            }
            case 23: {
                final Context context = ((StartupController) this.payload).host;
                // The shortcut-access check runs on the current thread. Its result goes to the
                // main thread in a mode-4 ActionRunnable10, together with this runnable.
                final boolean s = ClampUtils.hasShortcutAccess((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE));
                ThreadUtils.runOnMain(new ActionRunnable10(4, this, s));
                break;
            }
            case 24: {
                // The launched app (an AppInfo) is reported to the launch-event service (analytics).
                AppContainer.instance.get(EventService.class)
                        .bus.publish(this.payload);
                break;
            }
            case 25: {
                // The launched app's recent result goes to the recent-search table (recent_searches,
                // LauncherDatabase.getRecentSearchDao()); its id is the text the result's id hashes,
                // so a repeated launch replaces the row.
                RecentResultsData recent = (RecentResultsData) this.payload;
                RecentSearchEntity row = new RecentSearchEntity();
                // Example: type "app" with a null key gives the id "app:" and a null description.
                // The same type and key always give the same id.
                row.id = recent.type + ":" + (recent.key == null ? "" : recent.key);
                row.type = recent.type;
                row.description = recent.key;
                row.timestamp = recent.time;
                LauncherDatabase.getInstance(false).getRecentSearchDao().insert(row);
                break;
            }
            case 26: {
                // The delayed home-press handling (BaseLauncherActivity.onNewIntent).
                ((BaseLauncherActivity) this.payload).getWorkspace().clearDockSelection();
                break;
            }
            case 30: {
                // The counter is read under the scheduler's class lock. Example: built with
                // requestId 3 while the counter is now 4, the break leaves the switch and the
                // refresh is skipped.
                synchronized (DelayedTaskScheduler.class) {
                    if (this.requestId != DelayedTaskScheduler.requestCounter) {
                        break;
                    }
                }
                // The refresh itself runs outside the lock.
                ThemeManager2.refreshAppliedTheme((String) this.payload);
                break;
            }
            case 27: {
                // The instance is obtained first, then flagged initialized, then handed to the
                // payload's callback.
                LauncherDatabase database = LauncherDatabase.getInstance(false);
                // Opened off the UI thread, the database counts as initialized before the callback
                // gets it, so later UI-thread getInstance calls return it (see getInstance).
                LauncherDatabase.initialized = true;
                ((DatabaseReadyCallback) this.payload).onDatabaseReady(database);
                break;
            }
            case 28: {
                final SettingsController2 controller = (SettingsController2) this.payload;
                final LauncherSettings settings = controller.activity;
                // Nothing happens while the settings activity is finishing, destroyed or changing
                // configuration; the empty branches are those cases.
                if (!settings.isFinishing()) {
                    if (settings.isDestroyed()) {

                    } else if (settings.isChangingConfigurations()) {

                    } else {
                        final Integer value2 = controller.currentPageIdOrNull();
                        if (value2 != null) {
                            final int intValue = value2;
                            // Only the page identified by R.string.dna_setting triggers the rating
                            // logic. Any other page, or a null page id, does nothing.
                            if (intValue == R.string.dna_setting) {

                                // When the prompt should not be shown, the else branch below
                                // clears the pending flag and its source instead.
                                boolean reviewEnabled = AppUiHelper.shouldShowReviewPrompt();
                                if (reviewEnabled) {
                                    CacheStore qc = CacheStore.getInstance();
                                    Boolean b = Boolean.FALSE;
                                    // This runs only when the pending flag was left set; the flag
                                    // defaults to false.
                                    if ((boolean) qc
                                            .getWithFallback(b,
                                                    "app_review_pending_settings_change")) {
                                        // The stored source defaults to "settings_change" when
                                        // missing.
                                        String value4 = (String) CacheStore
                                                .getInstance()
                                                .getWithFallback("settings_change",
                                                        "app_review_pending_settings_change_source");

                                        // The pending flag and source are cleared, and the passive
                                        // attempt recorded, before any request is made. The flag
                                        // is therefore consumed whether or not a request follows.
                                        CacheStore
                                                .getInstance()
                                                .putAsync(b,
                                                        "app_review_pending_settings_change");
                                        CacheStore
                                                .getInstance()
                                                .putAsync("",
                                                        "app_review_pending_settings_change_source");
                                        CacheStore
                                                .getInstance()
                                                .putAsync(true,
                                                        "app_review_passive_attempted");
                                        ResponseConverter flowState = new ResponseConverter();
                                        // Example: a stored source "theme" gives
                                        // "settings_return_theme" for the rate-action logs, while
                                        // the final event reports plain "theme".
                                        String source = "settings_return_" + value4;
                                        boolean attempted = false;
                                        // The activity state is checked again here. If the
                                        // activity is no longer usable, the skip is logged and
                                        // attempted stays false.
                                        if (!settings.isFinishing()
                                                && !settings.isDestroyed()) {
                                            // The ResponseConverter was created just above, so
                                            // this reads the new object's own buffered state.
                                            if (flowState.buffered) {
                                                ResponseConverter.logRateAction("passive_skip_pending", source);
                                            } else {
                                                final PackageManager packageManager = settings
                                                        .getPackageManager();
                                                final String packageName = settings
                                                        .getPackageName();
                                                String installerPkg = null;
                                                try {
                                                    // From API 30 the installer comes from the
                                                    // install-source info; earlier releases use
                                                    // getInstallerPackageName. Any exception leaves
                                                    // installerPkg null.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                        installerPkg = packageManager
                                                                .getInstallSourceInfo(
                                                                        packageName)
                                                                .getInstallingPackageName();
                                                    } else {
                                                        installerPkg = packageManager
                                                                .getInstallerPackageName(
                                                                        packageName);
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                                // A null installer, or any installer other than the
                                                // Play Store package, skips the request.
                                                if (!"com.android.vending"
                                                        .equals(installerPkg)) {
                                                    ResponseConverter.logRateAction("passive_skip_not_play_installed", source);
                                                } else {
                                                    // The state is marked buffered before the request
                                                    // starts, and the same state object goes to the
                                                    // completion listener.
                                                    flowState.buffered = true;
                                                    ResponseConverter.logRateAction("passive_request", source);
                                                    Context context = settings
                                                            .getApplicationContext();
                                                    // Falls back to the activity itself when no
                                                    // application context is returned.
                                                    if (context == null) {
                                                        context = settings;
                                                    }
                                                    ReviewClient created = new ReviewClient(
                                                            context);
                                                    IndexedTuple holder = new IndexedTuple(
                                                            created);
                                                    // The review flow's result receiver reports on the main thread.
                                                    holder.handler = new android.os.Handler(android.os.Looper.getMainLooper());
                                                    ReviewClient client = (ReviewClient) holder.value;
                                                    ReviewClient.LOGGER
                                                            .info("requestInAppReview (%s)",
                                                                    new Object[] {client.packageName});
                                                    final ReviewManager connection = client.connection;
                                                    final com.google.android.gms.tasks.Task task;
                                                    // Without a service connection no request is sent.
                                                    // Instead a task that has already failed with status
                                                    // code -1 is built, and an error line goes to the
                                                    // PlayCore tag only when that tag is loggable at
                                                    // level 6 (Log.ERROR).
                                                    if (connection == null) {
                                                        final Object[] objArr =
                                                                new Object[0];
                                                        if (Log.isLoggable("PlayCore",
                                                                6)) {
                                                            Log.e("PlayCore",
                                                                    PlayLogger.format(ReviewClient.LOGGER.tag,
                                                                            "Play Store app is either not installed or not the official version",
                                                                            objArr));
                                                        }
                                                        final Locale locale =
                                                                Locale.getDefault();
                                                        final Integer num =
                                                                -1;
                                                        final HashMap hashMap =
                                                                ReviewErrors.MESSAGES;
                                                        final Integer num2 =
                                                                -1;
                                                        // The message holds code -1 followed by the matching
                                                        // ReviewErrors description and anchor when MESSAGES
                                                        // contains -1, or by nothing more when it does not.
                                                        final String format = String
                                                                .format(locale,
                                                                        "Review Error(%d): %s",
                                                                        num,
                                                                        hashMap.containsKey(
                                                                                num2)
                                                                                ? ((String) hashMap
                                                                                        .get(
                                                                                                num2))
                                                                                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                                                                        + ((String) ReviewErrors.ANCHORS
                                                                                                .get(
                                                                                                        num2))
                                                                                        + ")"
                                                                                : "");

                                                        final Status status = new Status(
                                                                -1,
                                                                format, null);
                                                        task = com.google.android.gms.tasks.Tasks.forException(new ReviewFailure(status));
                                                    } else {
                                                        // With a connection, the request runs as a
                                                        // ServiceConnectTask posted to the connection's
                                                        // handler, and the caller gets the completer's task.
                                                        final TaskCompleter completion = new TaskCompleter();
                                                        final ReviewRequestCallback requestCallback = new ReviewRequestCallback(client,
                                                                completion, completion);
                                                        final ServiceConnectTask is = new ServiceConnectTask(connection,
                                                                completion, completion,
                                                                requestCallback);
                                                        connection.handler().post(is);
                                                        task = completion.task;
                                                    }

                                                    // The listener is attached in both branches, so a
                                                    // missing connection reaches it through the failed
                                                    // task; attempted becomes true either way.
                                                    DelegatingCallback listener = new DelegatingCallback(flowState,
                                                            source, settings, holder);
                                                    task.addOnCompleteListener(listener);
                                                    attempted = true;
                                                }
                                            }
                                        } else {
                                            ResponseConverter.logRateAction("passive_skip_activity_not_ready", source);
                                        }
                                        // Reports whether this pass consumed the attempt, together
                                        // with the stored source rather than the prefixed one.
                                        LauncherUtils5.logEvent("dna_settings_page",
                                                LauncherUtils5.makeParam(attempted
                                                        ? "rate_this_app_passive_attempt_consumed"
                                                        : "rate_this_app_passive_attempt_skipped",
                                                        "action"),
                                                LauncherUtils5.makeParam(value4,
                                                        "source"));
                                    }
                                } else {
                                    CacheStore.getInstance()
                                            .putAsync(Boolean.FALSE,
                                                    "app_review_pending_settings_change");
                                    CacheStore.getInstance()
                                            .putAsync("",
                                                    "app_review_pending_settings_change_source");
                                }

                            }
                        }
                    }
                }
                break;
            }
            // Also reached by kind 19 and by any other kind without a case, so the payload must
            // then be a PackageRefreshTask.
            default: {
                // Marks the providers as changed and cancels any queued refresh before scheduling
                // a new one.
                // Kind 29: PackageRefreshTask mode 3 (the widget host's providers listener); the
                // same steps as its mode 2, under this reason.
                final LauncherWidgetManager monitor = ((PackageRefreshTask) this.payload).owner;
                monitor.pendingLoadVolatile = true;
                ThreadUtils.cancelRunnable(monitor.restoreTask);

                monitor.scheduleReload("providers_changed");
                break;
            }
        }
    }
}
