/*
 * Packs many small, unrelated jobs into one Runnable. kind chooses the case that run executes,
 * owner is the object the case acts on and payload is its argument; each case casts both to the
 * types it expects. A kind that does not match its owner and payload types makes run throw
 * ClassCastException. The cases range from completing deferred providers and dispatching
 * constraint changes to updating launcher screens, billing state and the first-run preview.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.SpecialEffectsController;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TaskRunner implements Runnable {

    /**
     * Chooses the case in run; negative values and values of 29 or more all reach the default
     * first-run branch.
     */
    public final int kind;
    /**
     * Object the chosen case acts on; its required type depends on kind.
     */
    public final Object owner;
    /**
     * Argument for the chosen case; kinds 7 and 24 handle a null payload explicitly.
     */
    public final Object payload;

    /**
     * Fixes kind 12, so run takes payload out of the owner list and applies its final state to the
     * fragment's view.
     */
    public TaskRunner(ArrayList owner, SpecialEffectsController.Operation payload, SpecialEffectsController controller) {
        this.kind = 12;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * General constructor; the caller must pair kind with owner and payload objects of the types
     * that case casts to.
     */
    public TaskRunner(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /** Runs a retro-screen background step (search, shortcut load, launch lookup) off the main thread. */
    public static void post(Runnable task) {
        ThreadUtils.executeCached(task);
    }

    @Override
    public final void run() {
        int classKind = kind;
        final Object state = owner, arg = payload;
        switch (classKind) {
            case 0: {
                // Completes a DeferredProvider once. value is checked first, then the waiters are
                // swapped out and value is set under the provider's lock, and dispatch runs after
                // the lock is released, so waiter code never runs while the lock is held. A second
                // call only logs the error and leaves the first provider in place.
                DeferredProvider deferredProvider = (DeferredProvider) state;
                TransportProvider provider = (TransportProvider) arg;
                if (deferredProvider.value == DeferredProvider.UNINITIALIZED) {
                    ResultWaiter value;
                    synchronized (deferredProvider) {
                        value = deferredProvider.waiters;
                        deferredProvider.waiters = null;
                        deferredProvider.value = provider;
                    }
                    value.dispatch(provider);
                    return;
                }
                Logger3.reportError("provide() can be called only once.");
                return;
            }
            case 1: {
                // Before the set is resolved, the provider is queued in suppliers; after that, it
                // is called at once and its value added to resolved. Both branches run under the
                // supplier's lock.
                LazySetSupplier supplier = (LazySetSupplier) state;
                TransportProvider provider = (TransportProvider) arg;
                synchronized (supplier) {
                    if (supplier.resolved == null) {
                        supplier.suppliers.add(provider);
                        return;
                    } else supplier.resolved.add(provider.get());
                }
                return;
            }
            case 2: {
                // Passes event.data to each constraint listener in list order, on the thread
                // running this task.
                List list = (List) state;
                StateEvent event = (StateEvent) arg;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    androidx.work.impl.constraints.ConstraintListener callback = (androidx.work.impl.constraints.ConstraintListener) iterator.next();
                    callback.onConstraintChanged(event.data);
                }
                return;
            }
            case 3: {
                com.google.firebase.crashlytics.internal.common.b e =
                        (com.google.firebase.crashlytics.internal.common.b) state;
                String str = (String) arg;
                e.c(str, Boolean.FALSE);
                return;
            }
            case 4: {
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) state;
                java.util.Map map = (Map) arg;
                CrashlyticsCore.h(crashlyticsCore, map);
                return;
            }
            case 5: {
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) state;
                Throwable th = (Throwable) arg;
                CrashlyticsCore.c(crashlyticsCore, th);
                return;
            }
            case 6: {
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) state;
                String str = (String) arg;
                CrashlyticsCore.d(crashlyticsCore, str);
                return;
            }
            case 7: {
                // Handles the result of saving a theme. dirty is cleared even when the page has
                // already been released. A null theme shows the failure toast; otherwise the
                // setups panel and any open theme sheet are refreshed, and a toast names the new
                // theme.
                CurrentThemePage host = (CurrentThemePage) state;
                SettingsData theme = (SettingsData) arg;
                host.dirty = false;
                if (host.released) return;
                if (theme == null) ToastUtil.show(R.string.apply_failed_try_again);
                else {
                    MySetupsPanel.notifyRefresh();
                    PopupController sheet = host.themeSheet;
                    if (sheet != null && sheet.content != null) {
                        sheet.content.refresh();
                    }
                    ToastUtil.show(
                            host.getFormattedString(R.string.launcher_studio_saved_as_new_theme_toast, theme.name)
                    );
                }
                return;
            }
            case 8: {
                // Toggles the popup, but ignores the tap while the host is applying or
                // transitioning.
                CurrentThemePage host = (CurrentThemePage) state;
                PopupController popup = (PopupController) arg;
                if (host.applying || host.transitioning) return;
                if (popup.isShowing()) popup.dismiss();
                else popup.show();
                return;
            }
            case 9: {
                // Applies the factory's thread priority, and its StrictMode policy when one is
                // set, to the current thread before running the wrapped task; both settings stay
                // on that thread afterwards.
                NamedThreadFactory3 factory = (NamedThreadFactory3) state;
                Runnable runnable = (Runnable) arg;
                android.os.Process.setThreadPriority(factory.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if (threadPolicy != null) StrictMode.setThreadPolicy(threadPolicy);
                runnable.run();
                return;
            }
            case 10: {
                DefaultFirebaseAppCheck appCheck = (DefaultFirebaseAppCheck) state;
                AppCheckToken token = (AppCheckToken) arg;
                DefaultFirebaseAppCheck.b(appCheck, token);
                return;
            }
            case 11: {
                DefaultFirebaseAppCheck appCheck = (DefaultFirebaseAppCheck) state;
                TaskCompleter callback = (TaskCompleter) arg;
                DefaultFirebaseAppCheck.g(appCheck, callback);
                return;
            }
            case 12: {
                // Acts only while the operation is still listed; removing it first makes a second
                // run for the same operation do nothing, and then the final state is applied to
                // the fragment's view.
                ArrayList records = (ArrayList) state;
                SpecialEffectsController.Operation record = (SpecialEffectsController.Operation) arg;
                if (!records.contains(record)) return;
                records.remove(record);
                View view = record.getFragment().getView();
                record.getFinalState().applyState(view);
                return;
            }
            case 13: {
                // Runs the Callable on this thread and completes the handler's future with its
                // value, or with any Exception it throws; an Error is not caught and propagates.
                java.util.concurrent.Callable callable = (java.util.concurrent.Callable) state;
                DelegatingHandler handler = (DelegatingHandler) arg;
                DelegatingScheduledFuture future = (DelegatingScheduledFuture) handler.target;
                try {
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                return;
            }
            case 14: {
                ((ProfilePickerLauncher) state).deliverResult((ResultItem) arg);
                return;
            }
            case 15: {
                // Scrolls the grid so that the app view whose CreateType name equals target.value
                // sits target.major pixels below the top. The loop does not stop at a match, so
                // the last matching entry in map order wins. Example: a view top of 40 inside a
                // parent at 300 with major 100 gives an offset of 240. A negative offset is
                // clamped to 0, and no match scrolls to the top.
                AppGridView gridView = (AppGridView) state;
                CacheKey3 target = (CacheKey3) arg;
                if (!gridView.isShown()) return;
                View view = null;
                Iterator iterator = gridView.viewsByApp.entrySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next = iterator.next();
                    Map.Entry entry = (Map.Entry) next;
                    if (!((CreateType) entry.getKey()).name().equals(target.value)) {
                        continue;
                    }
                    view = (View) entry.getValue();
                }
                int offset = 0;
                if (view != null) {
                    int top = view.getTop();
                    ViewParent parent = view.getParent();
                    offset = top + ((View) parent).getTop() - target.major;
                }
                gridView.scrollTo(0, Math.max(0, offset));
                return;
            }
            case 16: {
                // hasLoaded is true only during these four setChecked calls; the finally block
                // resets it even if a setter throws.
                DesktopIconsFragment fragment = (DesktopIconsFragment) state;
                AbstractCollection kinds = (EnumSet) arg;
                if (fragment.detached) return;
                fragment.hasLoaded = true;
                try {
                    ((CategoryChecks) fragment.binding).settingsSwitch.setChecked(kinds.contains(ItemKind.SETTINGS));
                    ((CategoryChecks) fragment.binding).wallpaperSwitch.setChecked(kinds.contains(ItemKind.WALLPAPER));
                    ((CategoryChecks) fragment.binding).widgetsSwitch.setChecked(kinds.contains(ItemKind.WIDGETS));
                    ((CategoryChecks) fragment.binding).themesSwitch.setChecked(kinds.contains(ItemKind.THEMES));
                    return;
                } finally {
                    fragment.hasLoaded = false;
                }
            }
            case 17: {
                DeskWorkspace folderView = (DeskWorkspace) state;
                InputMethodManager inputMethodManager = (InputMethodManager) arg;
                if (folderView.editColumn < 0) return;
                // A negative editColumn means no field
                // is being edited, so no keyboard is shown.
                inputMethodManager.showSoftInput(folderView.nameEditor, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 18: {
                // Works only while the scene is not ready. It joins the labels of the chosen kinds
                // with ", " in EnumSet declaration order, and uses the none string for an empty
                // set, before setting the row's subtext.
                DeskSettingsFragment fragment = (DeskSettingsFragment) state;
                AbstractCollection kinds = (EnumSet) arg;
                if (fragment.sceneReady) return;
                ArrayList labels = new ArrayList();
                Iterator iterator = kinds.iterator();
                while (iterator.hasNext()) {
                    ItemKind kind = (ItemKind) iterator.next();
                    labels.add(fragment.resolveString(kind.labelRes));
                }
                String summary = labels.isEmpty() ? fragment.resolveString(
                        R.string.desk_settings_desktop_icons_none) : TextUtils.join(", ", labels);
                com.lanravik.launcher.setting.ui.normal.DnaSettingItemView settingRow = ((DeskSettingsBinding) fragment.binding).deskDesktopIcons;
                settingRow.setSubText(summary, null);
                return;
            }
            case 19: {
                // The selection is copied to a list before the asynchronous query starts, then
                // given with the loader to a DeskSyncConsumer; a failure goes to a
                // TaskFailureCallback that wraps the task.
                DeskSetupTask loader = (DeskSetupTask) state;
                TaskRunnable4 task = (TaskRunnable4) arg;
                ArrayList items = loader.selection.toList();
                HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(
                        HomeMetadataRepository.class, true);
                DeskSyncConsumer consumer = new DeskSyncConsumer(loader, items);
                FailureCallback failureCallback = new TaskFailureCallback(task);
                repository.queryAllAsync(consumer, failureCallback);
                return;
            }
            case 20: {
                ListenerHost host = (ListenerHost) state;
                DeskSyncResult dataEvent = (DeskSyncResult) arg;
                host.onLayoutChanged(dataEvent);
                return;
            }
            case 21: {
                // Skips removing unused desk files while the layout is loading or pendingVersion
                // is positive.
                LauncherLayout launcherLayout = (LauncherLayout) state;
                Context context = (Context) arg;
                if (launcherLayout.loading || launcherLayout.pendingVersion > 0) return;
                DeskProfileUtils.cleanUnusedDeskFiles(context, LauncherLayout.getPrefs());
                return;
            }
            case 22: {
                LauncherLayout launcherLayout = (LauncherLayout) state;
                LauncherAppItem appItem = (LauncherAppItem) arg;
                // Started as the other homes start an app, so the launch is recorded (app_usage),
                // as the desk's own (source 1) while recent apps are recorded.
                AppUtils5.startAppWithAnimation(launcherLayout.presenter, null, appItem, PageManager.isEnabled() ? 1 : 0);
                return;
            }
            case 23: {
                // Replaces the contents of the handler's existing map rather than the map itself,
                // so anything else holding that map sees the new entries; does nothing once
                // binding is null.
                GesturePageHandler handler = (GesturePageHandler) state;
                HashMap entries = (HashMap) arg;
                java.util.HashMap current = (java.util.HashMap) handler.state;
                if (handler.binding == null) return;
                current.clear();
                current.putAll(entries);
                handler.refreshExcludedRows();
                return;
            }
            case 24: {
                // Lowers pendingOps without going below zero (0 stays 0, 3 becomes 2). It then
                // refreshes, runs the optional follow-up, applies pending actions and drains the
                // queue, in that order.
                DeskView deskView = (DeskView) state;
                Runnable runnable = (Runnable) arg;
                deskView.pendingOps = Math.max(0, deskView.pendingOps - 1);
                deskView.refreshIfPending();
                if (runnable != null) runnable.run();
                deskView.applyPendingActions();
                deskView.drainQueue();
                return;
            }
            case 25: {
                // Compares the incoming cells with the current layout by id. A cell equal to the
                // current cell with the same id is skipped, while a changed cell or a new id
                // becomes a ChangeOp. Cells left out of the incoming list get no op here. Example:
                // three incoming cells, one of them moved, give one ChangeOp. The grid is changed
                // and an edit dispatched only when isValid holds and secondary is non-empty.
                DeskView deskView = (DeskView) state;
                List cells = ((ItemSnapshot) arg).cells;
                DeskWorkspace pagesView = deskView.pagesView;
                ItemSnapshot current = pagesView.buildLayoutState();
                HashMap byId = new HashMap();
                for (Object item : current.cells) {
                    DeskCell cell = (DeskCell) item;
                    byId.put(cell.id, cell);
                }
                ArrayList changes = new ArrayList();
                for (Object item : cells) {
                    DeskCell cell = (DeskCell) item;
                    DeskCell previous = (DeskCell) byId.get(cell.id);
                    if (cell.equals(previous)) continue;
                    changes.add(ChangeOp.of(cell));
                }
                ItemSnapshot updated = current.withCells(cells);
                TaggedHolder2 diff = new TaggedHolder2(updated, 13, changes);
                if (diff.isValid() && !((List) diff.secondary).isEmpty()) {
                    pagesView.applyChange(diff);
                    deskView.dispatchCommand(DeskEdit.forGrid(diff), null);
                }
                return;
            }
            case 26: {
                DeskWidgetPinner pinner = (DeskWidgetPinner) state;
                String packageName = (String) arg;
                AppUtils.launchApp(pinner.context, packageName);
                return;
            }
            case 27: {
                GradientRenderer renderer = (GradientRenderer) state;
                String str = (String) arg;
                // Hands the string and the renderer to the main thread as a DispatchRunnable5 of
                // kind 12.
                ThreadUtils.runOnMain(new DispatchRunnable5(12, renderer, str));
                return;
            }
            case 28: {
                StateSyncController controller = (StateSyncController) state;
                EntitlementState result = (EntitlementState) arg;
                // A failed billing setup leaves entitlement state alone and calls each controller
                // handler whose flag is set with a false result.
                if ("billing_setup".equals(result.operation) && !result.isOk()) {
                    if (controller.initialCheckDone) {
                        controller.handleSession(false, null, null);
                    }
                    if (controller.pendingCheckDone) {
                        controller.handleConnection(false, null);
                    }
                    if (controller.pendingFlagDone) {
                        controller.handleFlags(false, false);
                    }
                    if (controller.isConnecting) {
                        controller.handleResumeState(false);
                    }
                } else if (controller.isConnecting || result.isOk() && result.confirmed) {
                    boolean restoring = controller.isRestoring;
                    controller.isConnecting = false;
                    DispatchingHandler holder = controller.stateHolder;
                    if (holder == null) return;
                    DialogBuilderHolder dialogHolder = (DialogBuilderHolder) holder.target;
                    EntitlementState entitlementState = (EntitlementState) dialogHolder.target;
                    String message = result.message;
                    // Treating a null message as empty lets the contains checks run without a null
                    // test.
                    if (message == null) message = "";
                    // Messages that mention purchase_pending or pending_payment skip the success
                    // and failure handling and take the pending branch below (status 4, pending
                    // true).
                    if (!message.contains("purchase_pending") && !message.contains("pending_payment")) {
                        if (!restoring) {
                            // For a normal check, success means ok and confirmed. An active state
                            // that succeeded records the check time and sets stage 2 with loading
                            // off; an active failure calls complete(true); an inactive state gets
                            // status 3 and shows the stored value.
                            boolean succeeded = result.isOk() && result.confirmed;
                            // Each branch returns without any change unless isSameKind holds for
                            // the dialog holder.
                            if (!dialogHolder.isSameKind()) return;
                            boolean active = entitlementState.isActive();
                            if (active && succeeded) {
                                entitlementState.lastCheckedAt = System.currentTimeMillis();
                                RetryPolicy policy = entitlementState.retry;
                                boolean hasEntitlements = entitlementState.entitlementCount > 0;
                                policy.loading = false;
                                policy.hasEntitlements = hasEntitlements;
                                policy.stage = 2;
                            } else {
                                RetryPolicy policy = entitlementState.retry;
                                if (active) {
                                    policy.complete(true);
                                } else {
                                    policy.loading = false;
                                    policy.status = 3;
                                    policy.shownValue = policy.value;
                                    policy.pending = false;
                                }
                            }
                            // Only an active state is persisted, but listeners are notified in
                            // every branch that gets this far.
                            if (active) {
                                entitlementState.persist();
                            }
                            entitlementState.notifyChanged();
                        } else {
                            // While restoring, the result's success is not checked: an active
                            // state completes and is persisted, and an inactive one falls to
                            // status 3.
                            if (!dialogHolder.isSameKind()) return;
                            boolean active = entitlementState.isActive();
                            RetryPolicy policy = entitlementState.retry;
                            if (active) {
                                policy.complete(true);
                                entitlementState.persist();
                            } else {
                                policy.loading = false;
                                policy.status = 3;
                                policy.shownValue = policy.value;
                                policy.pending = false;
                            }
                            entitlementState.notifyChanged();
                        }
                    } else {
                        if (!dialogHolder.isSameKind()) return;
                        RetryPolicy policy = entitlementState.retry;
                        policy.loading = false;
                        policy.status = 4;
                        policy.shownValue = policy.value;
                        policy.pending = true;
                        entitlementState.notifyChanged();
                    }
                }
                return;
            }
            default: {
                // If the preview host has no wallpaper or is not scheduled, the pending action is
                // stored on the land view, and the callback is registered for preview data and
                // also posted to run after 1500 ms. Otherwise the pending action runs at once.
                FirstRunView firstRunView = (FirstRunView) state;
                FirstRunLandView landView = (FirstRunLandView) arg;
                DelayedActionRunnable2 pendingAction = new DelayedActionRunnable2(firstRunView, 0);
                CameraTeardownTask callback = landView.callback;
                FirstRunPreviewHost previewHost = landView.previewHost;
                if (previewHost.wallpaper == null || !previewHost.scheduled) {
                    landView.sceneView = pendingAction;
                    previewHost.setOnPreviewDataListener(callback);
                    landView.postDelayed(callback, 1500L);
                } else pendingAction.run();
            }
        }
    }
}
