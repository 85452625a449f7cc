/*
 * A Runnable whose run() switches on taskId and performs one of many unrelated small jobs, each
 * reading its inputs from owner and payload cast to the types that case expects. The constructors
 * set taskId together with owner and payload, and the chosen case decides which casts must
 * succeed, so a mismatched pair fails with ClassCastException only when the task runs. Several
 * cases deliver results to UI objects and first compare a request generation, request id or query
 * with the object's current one, so late results are dropped. Task 14 turns the instance into a
 * serial queue worker that reuses payload to hold the task it is running, which toString reports.
 * Some cases post follow-up runnables to the main thread or to a cached thread pool.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;
import com.lanravik.revenue.page.RevenueActivity;
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;

/**
 * Runnable that performs one of several tasks, selected by {@code taskId}.
 */
public final class DispatchRunnable5 implements Runnable {
    /**
     * Selects the branch of run(). It is final and set once by each constructor. Any value without
     * its own case, including negative values and values above 28, falls into the default
     * wallpaper-catalog branch.
     */
    public final int taskId;
    /**
     * The object the task acts on. Its expected type depends on taskId, for example a
     * SerialWorkerOwner for task 14 or a RevenueActivity for task 7.
     */
    public final Object owner;
    /**
     * Not final because drainQueue overwrites it with each task it takes from the queue and clears
     * it again afterwards. For task 14, toString reads it to tell a running worker from an idle
     * one.
     */
    public Object payload;
    /** Task 2 from a ThemeColorController: the result code that goes with payload. */
    public int code;

    /**
     * Builds task 22, which passes binding and settings to ThemePreviewFragment.bindListStyle when
     * it runs. The panel argument is not stored in any field.
     */
    public DispatchRunnable5(ThemePreviewFragment panel, MinimalSettingsBinding binding, HomeSettings settings) {
        taskId = 22;
        payload = binding;
        owner = settings;
    }

    /**
     * Task 15. Runs owner as a Runnable and then asks the SerialExecutor held in payload to
     * schedule its next task while holding that executor's lock. owner must therefore be a
     * Runnable and payload a SerialExecutor, or the first cast fails before anything runs.
     */
    private final void runGuarded() {
        try {
            ((Runnable) owner).run();
        } catch (Throwable e) {
            // scheduleNext runs exactly once, on both the throwing path and the normal path, and
            // always under the executor's lock. The original Throwable is rethrown after it.
            synchronized (((SerialExecutor) payload).lock) {
                ((SerialExecutor) payload).scheduleNext();
            }
            // Because scheduleNext is called before the rethrow, a failing task still lets the
            // executor move on to its next task, and the caller still sees the original failure.
            throw e;
        }
        synchronized (((SerialExecutor) payload).lock) {
            ((SerialExecutor) payload).scheduleNext();
        }
    }

    /**
     * Task 19. Finds the WorkSpec of the worker currently running under the id in payload. When
     * that spec has constraints, it stores the spec and starts a constraints listener for it, and
     * both are keyed by the spec's generational id in the dispatcher's maps.
     */
    private final void cacheResult() {
        WorkProcessor processor = ((ForegroundWorkDispatcher) owner).workManager.processor;
        String workSpecId = (String) payload;
        androidx.work.impl.model.WorkSpec workSpec;
        // The processor lock is held only while the running worker is looked up. It is released
        // before the dispatcher lock is taken below, so the two locks are never held together
        // here.
        synchronized (processor.lock) {
            androidx.work.impl.WorkerWrapper worker = processor.getRunningWorker(workSpecId);
            if (worker != null) {
                workSpec = worker.getWorkSpec();
            } else {
                // A worker that is not running, or has already finished, leaves workSpec null, and
                // nothing is tracked.
                workSpec = null;
            }
        }
        // Only work with constraints needs to be tracked.
        if (workSpec != null && !ClampUtils.areEqual(androidx.work.Constraints.NONE, workSpec.constraints)) {
            // Both maps are written under the dispatcher's lock so that workSpecsById and
            // trackedJobs always gain entries for the same key together. Because the key is the
            // generational id, a newer generation of the same work gets its own entries.
            synchronized (((ForegroundWorkDispatcher) owner).lock) {
                ((ForegroundWorkDispatcher) owner).workSpecsById.put(androidx.work.impl.model.WorkSpecKt.generationalId(workSpec), workSpec);
                ForegroundWorkDispatcher dispatcher = (ForegroundWorkDispatcher) owner;
                // listen returns a Job that reports constraint changes for this spec to the
                // dispatcher, running on the task executor's coroutine dispatcher. The Job is
                // stored so it can be looked up later by the same key.
                kotlinx.coroutines.Job job = androidx.work.impl.constraints.WorkConstraintsTrackerKt.listen(dispatcher.constraintsTracker, workSpec,
                        dispatcher.taskExecutor.getTaskCoroutineDispatcher(), dispatcher);
                ((ForegroundWorkDispatcher) owner).trackedJobs.put(androidx.work.impl.model.WorkSpecKt.generationalId(workSpec), job);
            }
        }
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so no case falls through into the next one.
        switch (taskId) {
            case 0: {
                // Task 0. owner is a DispatchRunnable3 whose target is the widget host, and
                // payload is the provider info of the widget to pin. The request is tagged with
                // its source and a placement mode before it is copied into a PinItemRequest and
                // added.
                LauncherWidgetBase widget = (LauncherWidgetBase) ((DispatchRunnable3) owner).target;
                PinItemBuilder request = PinItemRequest.fromProviderInfo((AppWidgetProviderInfo) payload);
                request.source = "pin_request";
                request.locationMode = "first_available";
                LauncherWidgetBase.addWidget(widget, new PinItemRequest(request));
                return;
            }

            case 1: {
                // Task 1. The cancel call runs only when isCurrentTask reports that this runnable
                // is still the one registered for callbackId. A callback that has been replaced by
                // a newer one therefore does nothing.
                HashMap availableCallbacks = PrivateSpaceHelper.availableCallbacks;
                String callbackId = (String) payload;
                if (PrivateSpaceHelper.isCurrentTask(availableCallbacks, callbackId, this, true)) {
                    PrivateSpaceHelper.cancelAvailable((Context) owner, callbackId);
                }
                return;
            }

            // Two kinds of owner share this task id: a ThemeColorController, which forwards code
            // and payload to its output reporter, and otherwise a PurchaseSession, whose pending
            // purchase is cleared.
            case 2: {
                // Posted by ThemeColorController.postSerializable on its executor: the result goes
                // to the writer's reporter.
                if (owner instanceof ThemeColorController) {
                    ((StatusReporter) ((ThemeColorController) owner).output).onResult(code, payload);
                    return;
                }
                // PurchaseSession path. The stored pending purchase is cleared only when it is
                // valid and has the same token as payload. The session's own pending token is
                // cleared only when it matches as well.
                PurchaseSession session = (PurchaseSession) owner;
                String token = ((PendingPurchase) payload).token;
                Application application = session.application;
                PendingPurchase stored = PendingPurchaseStore.loadPending(application);
                if (stored != null && stored.isValid() && TextUtils.equals(stored.token, token)) {
                    PendingPurchaseStore.clear(application, token);
                }
                if (TextUtils.equals(session.pendingToken, token)) {
                    session.pendingToken = null;
                }
                // The active request and listener are dropped whether or not either token matched,
                // so the session is free for a new purchase after this task.
                session.activeRequest = null;
                session.activeListener = null;
                return;
            }

            // Task 3. The roles are reversed here: payload is the consumer and owner is the value
            // handed to it.
            case 3:
                ((ValueConsumer) payload).accept(owner);
                return;

            // Task 4. The tab scroll is reset only when the controller's view is still attached to
            // a window, edit mode is enabled, and the touch state is not state 6. A detached view
            // is left untouched.
            case 4: {
                TabsScrollController controller = (TabsScrollController) payload;
                if (controller.getView().isAttachedToWindow()) {
                    PlayerScope dragState =
                            ((BaseLauncherActivity) ((AnimatorHost) owner).host).launcherHost.touchController.touchState;
                    if (((EditModeController) dragState.editMode).enabled && !dragState.isState(6)) {
                        controller.resetScroll(true);
                    }
                }
                return;
            }

            // Task 5. Deletes the rows whose icon pack package equals payload, inside a
            // transaction, using the DAO's shared prepared statement.
            case 5: {
                ResourceDao dao = ((ShortcutDao) owner).dao;
                String value = (String) payload;
                RoomDatabase db = dao.database;
                db.assertNotSuspendingTransaction();
                // "DELETE FROM resources WHERE icon_pack_pkg = ?"
                SqlQueryProvider statement = dao.statementMode3;
                // The acquired statement goes back to the provider in the outer finally, so it is
                // released even when the transaction throws.
                SqlStatement acquired = statement.acquire();
                if (value == null) {
                    // Under standard SQL an "= ?" comparison with a bound NULL is never true, so a
                    // null payload deletes no rows.
                    acquired.bindNull(1);
                } else {
                    acquired.bindString(1, value);
                }
                try {
                    db.beginTransaction();
                    try {
                        // The transaction is marked successful only after the delete returns. If
                        // the delete throws, endTransaction runs without that mark and the change
                        // is rolled back.
                        acquired.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    statement.release(acquired);
                }
                return;
            }

            // Task 6. Hands the ExecutorDispatcher in payload to the receiver held in owner.
            case 6:
                ((DispatchReceiver) owner).onDispatch((ExecutorDispatcher) payload);
                return;

            // Task 7. Clears the stored pending purchase for the token in payload. This happens
            // only when the activity still has a billing manager, whose context is used for the
            // store.
            case 7: {
                SubscriptionQuery host = ((RevenueActivity) owner).billingManager;
                if (host != null) {
                    String token = ((PendingPurchase) payload).token;
                    PendingPurchaseStore.clear((Context) host.context, token);
                }
                return;
            }

            // Task 8. Logs the result of a purchase reconcile with three parameters: placement,
            // request code and whether pro was verified. resumeScheduled is cleared first so
            // another resume check can be scheduled.
            case 8: {
                AnalyticsParam[] billingParams = new AnalyticsParam[3];
                RevenueCallback rc = (RevenueCallback) owner;
                rc.activity.resumeScheduled = false;
                String source = rc.placement;
                billingParams[0] = new AnalyticsParam("source", source, null, null);
                String attempt = String.valueOf(rc.requestCode);
                billingParams[1] = new AnalyticsParam("attempt", attempt, null, null);
                // Boolean.TRUE.equals treats a null payload like FALSE, so both log "false" and
                // only Boolean.TRUE logs "true".
                String proVerified = String.valueOf(Boolean.TRUE.equals((Boolean) payload));
                billingParams[2] = new AnalyticsParam("is_pro_verified", proVerified, null, null);
                RevenueActivity.logBillingEvent("purchase_reconcile_result", null, billingParams);
                return;
            }

            // Task 9. Handles an entitlement result. It refreshes the UI, logs the state, forwards
            // the result to the billing manager and broadcasts verified results. It then settles
            // either the restore flow or the purchase flow, possibly scheduling another check, and
            // finally resets the restore fields.
            case 9: {
                RevenueActivity activity = ((RevenueActivityCallback) owner).activity;
                EntitlementState result = (EntitlementState) payload;
                activity.resumeScheduled = false;
                activity.dismissLoading();
                activity.updateProState();
                // Computed before any field below changes. It is true when a restore was requested
                // from the sheet and that sheet is still shown; in that case the outcome is posted
                // as a notification instead of being shown as a dialog.
                boolean treatAsRestoreSuccess = activity.restoreRequested && activity.restoreSheetRequested
                        && !activity.isRestoreSheetDismissed();
                // A purchase success screen is shown only for a purchase flow that is not a
                // restore and whose result is both verified and active.
                boolean purchaseConfirmed = activity.purchaseFlowActive && !activity.restoreRequested
                        && result.isVerified() && result.active;
                AnalyticsParam[] stateParams = new AnalyticsParam[5];
                stateParams[0] = new AnalyticsParam("is_verified", String.valueOf(result.isVerified()), null, null);
                stateParams[1] = new AnalyticsParam("is_pro", String.valueOf(result.active), null, null);
                stateParams[2] = new AnalyticsParam("source", result.receipt, null, null);
                stateParams[3] = new AnalyticsParam("response_code", String.valueOf(result.errorCode), null, null);
                stateParams[4] = new AnalyticsParam("product_name", result.payload, null, null);
                RevenueActivity.logBillingEvent("entitlement_state", null, stateParams);
                // Without a billing manager, the product name and the result are not forwarded,
                // but the rest of the handling still runs.
                if (activity.billingManager != null) {
                    activity.updateProduct(result.payload);
                    activity.billingManager.onPurchaseResult(result);
                }
                // The local broadcast goes out for every verified result, active or not, with the
                // result attached as the pro_status extra.
                if (result.isVerified()) {
                    Intent intent = new Intent("action_pro_update");
                    intent.putExtra("pro_status", result);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
                // Verified and active: report restore success if a restore was asked for, show the
                // member state, and end the purchase flow.
                if (result.isVerified() && result.active) {
                    if (activity.restoreRequested) {
                        if (treatAsRestoreSuccess) {
                            activity.postRestoreNotification(MembershipRestoreResult.SUCCESS, null);
                        } else {
                            activity.getRestoreDialog().showSuccess(
                                    R.string.restore_membership_success_title,
                                    R.string.restore_membership_success_body,
                                    R.string.restore_membership_success_hint,
                                    R.string.restore_membership_success_action,
                                    null);
                        }
                    }
                    activity.showMemberState(result.payload);
                    if (purchaseConfirmed) {
                        activity.showPurchaseSuccess(result.receipt, result.payload, new RevenueTask(activity, 4));
                    }
                    // Clearing purchaseFlowActive here means the purchase-flow block below is
                    // skipped after a success.
                    activity.purchaseFlowActive = false;
                    activity.checkoutProductId = null;
                    activity.clearResumeTask();
                } else if (activity.restoreRequested && result.isVerified()) {
                    if (treatAsRestoreSuccess) {
                        activity.postRestoreNotification(MembershipRestoreResult.NOT_FOUND, result);
                    } else {
                        activity.showRestoreFailure(result);
                    }
                    RevenueActivity.logBillingEvent("restore_not_found", null);
                } else if (activity.restoreRequested && !result.isVerified()) {
                    if (treatAsRestoreSuccess) {
                        activity.postRestoreNotification(MembershipRestoreResult.UNAVAILABLE, result);
                    } else {
                        activity.showRestoreFailure(result);
                    }
                    RevenueActivity.logBillingEvent("restore_unavailable", null);
                }
                // Reached for a purchase flow that is still active, is not a restore, and whose
                // result is not active. The success branch has already cleared the flag, so
                // success never gets here.
                if (activity.purchaseFlowActive && !activity.restoreRequested && !result.active) {
                    String message = result.message;
                    // A null message becomes the empty string, so neither pending marker can match
                    // it. Lowercasing with Locale.US keeps the check independent of the device's
                    // language rules.
                    String lower = message == null
                            ? ""
                            : message.toLowerCase(Locale.US);
                    // A payment still pending ends the purchase flow at once, without retrying and
                    // without the restore reset at the end.
                    if (lower.contains("purchase_pending") || lower.contains("pending_payment")) {
                        activity.purchaseFlowActive = false;
                        activity.checkoutProductId = null;
                        activity.clearResumeTask();
                        return;
                    }
                    String phase = result.status;
                    if ("entitlement_verified".equals(phase) && !result.active) {
                        // The tier string is parsed to a state, and states 5, 7 and 8 end the flow
                        // at once. This is checked only for results whose status is
                        // entitlement_verified and that carry a product name.
                        int googleState = AppUtils2.parseState(result.tier);
                        String purchaseSku = result.payload;
                        if (!TextUtils.isEmpty(purchaseSku) && activity.billingManager != null) {
                            // When the result's product matches the product being checked out, its
                            // state is checked directly. Otherwise it is compared with the pending
                            // purchase kept in the store for the billing context.
                            if (TextUtils.equals(activity.checkoutProductId, purchaseSku)) {
                                if (googleState == 5 || googleState == 7 || googleState == 8) {
                                    activity.purchaseFlowActive = false;
                                    activity.checkoutProductId = null;
                                    activity.clearResumeTask();
                                    return;
                                }
                            } else {
                                Context revenueContext = activity.billingManager.context;
                                PendingPurchase pendingState = PendingPurchaseStore.loadStored(revenueContext);
                                if (pendingState != null) {
                                    boolean matchesPending = TextUtils.equals(
                                            pendingState.productName, purchaseSku);
                                    if (matchesPending
                                            && (googleState == 5 || googleState == 7 || googleState == 8)) {
                                        activity.purchaseFlowActive = false;
                                        activity.checkoutProductId = null;
                                        activity.clearResumeTask();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // retryCount is only read here. With a value of 0, 1 or 2, another check is
                    // scheduled after 1500 ms; at 3 or more the exhausted event is logged and the
                    // flow ends.
                    int reconcileAttempts = activity.retryCount;
                    if (reconcileAttempts < 3) {
                        long delay = 1500L;
                        activity.scheduleResumeTask(delay, "entitlement_not_ready");
                        // These resets are repeated because the return below skips the common
                        // reset at the end of the case.
                        activity.restoreRequested = false;
                        activity.restoreInProgress = false;
                        activity.restoreSheetRequested = false;
                        activity.restoreOrigin = null;
                        activity.restoreSilently = false;
                        return;
                    }
                    // Retries used up: the verification, source and response code are logged, then
                    // the purchase flow is ended.
                    AnalyticsParam[] exhaustedParams = new AnalyticsParam[3];
                    exhaustedParams[0] = new AnalyticsParam("is_verified", String.valueOf(result.isVerified()), null, null);
                    exhaustedParams[1] = new AnalyticsParam("source", result.receipt, null, null);
                    exhaustedParams[2] = new AnalyticsParam("response_code", String.valueOf(result.errorCode), null, null);
                    RevenueActivity.logBillingEvent("purchase_reconcile_exhausted", null, exhaustedParams);
                    activity.purchaseFlowActive = false;
                    activity.checkoutProductId = null;
                    activity.clearResumeTask();
                }
                // Every path that did not return early resets the restore fields, so a later
                // result does not inherit this restore attempt.
                activity.restoreRequested = false;
                activity.restoreInProgress = false;
                activity.restoreSheetRequested = false;
                activity.restoreOrigin = null;
                activity.restoreSilently = false;
                return;
            }


            // Task 10. Tells the search bar's presenter that the app in payload was removed.
            case 10: {
                ((SearchBarWidget) owner).presenter.onAppRemoved((LauncherActivityInfo) payload);
                return;
            }

            // Task 11. Shows combined search results. The StatusLine reached through the owner
            // chain holds the panel, the request generation and the query; the parent task's
            // payload holds the matched apps, and this task's payload holds the matched contacts.
            case 11: {
                DispatchRunnable3 searchTask = (DispatchRunnable3) ((ItemFilter) owner).target;
                StatusLine request = (StatusLine) searchTask.target;
                SearchSuggestionsPanel panel = (SearchSuggestionsPanel) request.value;
                int generation = request.code;
                String query = (String) request.text;
                List apps = (List) searchTask.payload;
                ArrayList contacts = (ArrayList) payload;
                // Results are shown only if no newer request has started and the panel still shows
                // the same query; otherwise the whole case is skipped.
                if (generation == panel.requestCounter && TextUtils.equals(panel.query, query)) {
                    panel.gridContainer.removeAllViews();
                    // The returned count covers what addPrivateSpaceAndApps added to the cleared
                    // grid container.
                    int appCount = panel.addPrivateSpaceAndApps(apps);
                    int contactCount = contacts.size();
                    List suggestions = panel.getMatchingSuggestions(query);
                    // For example, 2 widget suggestions, 3 apps and 1 contact give a resultCount
                    // of 6, so hasResults is true.
                    int resultCount = suggestions.size() + (appCount + contactCount);
                    boolean hasResults = resultCount > 0;
                    // Read before the sections are cleared. It decides below whether the
                    // contacts-access prompt is shown when there are no contacts.
                    boolean promptContacts = ThemeUtils2.shouldPromptForContacts((Context) panel.context, query);
                    panel.viewModel.scrollTo(0, 0);
                    panel.clearAllSections();
                    panel.showWidgetSuggestions(generation, query, suggestions, appCount > 0);
                    boolean hasApps = appCount > 0;

                    // An empty query skips the source load, but the results are still logged and
                    // the sections still laid out below.
                    if (!query.isEmpty()) {
                        // Suggestions are only loaded when at least one source is allowed in the current launcher state.
                        BaseLauncherActivity launcher = (BaseLauncherActivity) panel.componentContext;
                        int launcherState;
                        // A source counts as allowed only when the workspace exists and its dock
                        // state is neither 2 nor 3. The secondary source is checked only
                        // when the primary source is not allowed.
                        boolean sourcesAllowed = launcher.getWorkspace() != null
                                && (launcherState = launcher.getWorkspace().getDockItemCount()) != 2
                                && launcherState != 3 && panel.contactsEnabled;
                        // When the primary source is not allowed, the workspace check is repeated
                        // for the secondary source with the shortcuts flag.
                        if (!sourcesAllowed) {
                            BaseLauncherActivity launcher2 = (BaseLauncherActivity) panel.componentContext;
                            if (launcher2.getWorkspace() != null) {
                                int launcherState2 = launcher2.getWorkspace().getDockItemCount();
                                sourcesAllowed = launcherState2 != 2 && launcherState2 != 3
                                        && panel.shortcutsEnabled;
                            }
                        }
                        if (sourcesAllowed) {
                            PendingSearchHelper helper = panel.getHelper();
                            boolean loaded;
                            // loaded is read under the helper's monitor, the same monitor that
                            // guards entries, waiters, loading and version below.
                            synchronized (helper) {
                                loaded = helper.loaded;
                            }
                            if (!loaded) {
                                // Any earlier pending load is detached and released before a new
                                // one is made, so the panel holds at most one pending load at a
                                // time.
                                PendingLoad old = panel.sourceLoad;
                                panel.sourceLoad = null;
                                if (old != null) {
                                    old.release();
                                }
                                PendingSearchHelper helper2 = panel.getHelper();
                                LabeledEntry callback = new LabeledEntry(panel, generation, query, hasApps);
                                PendingLoad loadResult = new PendingLoad();
                                loadResult.callback = callback;
                                List cached;
                                boolean needsFetch;
                                // There are three outcomes under one lock. Already loaded: take
                                // the cached entries. Not loaded and not loading: register as a
                                // waiter and start the fetch. Not loaded but already loading: only
                                // register as a waiter.
                                synchronized (helper2) {
                                    if (helper2.loaded) {
                                        cached = helper2.entries;
                                        needsFetch = false;
                                    } else {
                                        helper2.waiters.add(loadResult);
                                        // The loading flag makes sure only one fetch starts,
                                        // however many waiters are registered while it runs.
                                        if (!helper2.loading) {
                                            helper2.loading = true;
                                            cached = null;
                                            needsFetch = true;
                                        } else {
                                            cached = null;
                                            needsFetch = false;
                                        }
                                    }
                                }
                                // Cached entries are delivered at once and the load is released,
                                // because it was never added to the waiters.
                                if (cached != null) {
                                    loadResult.deliver(cached);
                                    loadResult.release();
                                } else if (needsFetch) {
                                    int fetchGeneration;
                                    synchronized (helper2) {
                                        // The helper's version is read under the same lock and
                                        // passed to the fetch task with the kind value 28; the
                                        // task runs on the cached thread pool.
                                        fetchGeneration = helper2.version;
                                    }
                                    CallbackTask task = new CallbackTask(helper2, fetchGeneration, 28);
                                    ThreadUtils.executeCached(task);
                                }
                                // Stored in every case, so the next run of this task can release
                                // it as the earlier pending load.
                                panel.sourceLoad = loadResult;
                            }
                        }
                    }

                    AnalyticsParam lengthParam = new AnalyticsParam("query_length", String.valueOf(query.length()), null, null);
                    AnalyticsParam countParam = new AnalyticsParam("result_count", String.valueOf(resultCount), null, null);
                    // Contact count bucket: 0 gives "0", 1 gives "1", 2 or 3 give "2-3", and 5
                    // gives "4+".
                    String bucket = contactCount <= 0 ? "0"
                            : contactCount == 1 ? "1"
                            : contactCount <= 3 ? "2-3" : "4+";
                    AnalyticsParam[] resultParams = new AnalyticsParam[4];
                    resultParams[0] = lengthParam;
                    resultParams[1] = countParam;
                    resultParams[2] = new AnalyticsParam("contact_result_bucket", bucket, null, null);
                    resultParams[3] = new AnalyticsParam("has_results", String.valueOf(hasResults), null, null);
                    SearchSuggestionsPanel.logSearchEvent("results", resultParams);

                    SearchTitleBinder header = panel.titleBinder;
                    // The apps title and grid are shown only when at least one app matched;
                    // otherwise the title is emptied and the grid is removed from layout.
                    if (appCount > 0) {
                        header.titleLabel.setText(R.string.application);
                        panel.gridContainer.setVisibility(View.VISIBLE);
                    } else {
                        header.titleLabel.setText("");
                        panel.gridContainer.setVisibility(View.GONE);
                    }

                    // Contacts path: the widgets section is hidden and the contacts list is
                    // rebuilt, possibly with a web prompt between rows.
                    if (contactCount > 0) {
                        panel.hideWidgetsSection();
                        boolean appsShown = appCount > 0;
                        boolean webPromptSuppressed = FeatureFlags.isWebPromptSuppressed();
                        // In this branch contacts holds at least one element, so noContacts is
                        // false and showWebPrompt depends only on the feature flag.
                        boolean noContacts = contacts.isEmpty();
                        boolean showWebPrompt = !webPromptSuppressed && !noContacts;
                        panel.addContactsSection();
                        // An existing prompt stays only when the web prompt may be shown and the
                        // query is a prefix match.
                        if (!showWebPrompt || !panel.isPrefixMatch(query)) {
                            panel.removePrompt();
                        }
                        panel.contactsList.removeAllViews();
                        // The web prompt goes after at most the first three contacts.
                        int promptIndex;
                        int total;
                        // The prompt index is 1-based and goes after row min(3, count): 5 contacts
                        // put it after the third row, 2 contacts after the second and last row.
                        if (showWebPrompt && (total = contacts.size()) > 0) {
                            promptIndex = Math.min(3, total);
                        } else {
                            promptIndex = -1;
                        }
                        boolean promptInserted = false;
                        for (int idx = 0; idx < contacts.size(); idx++) {
                            IconInfo card = (IconInfo) contacts.get(idx);
                            Context context = (Context) panel.context;
                            LinearLayout row = new LinearLayout(context);
                            row.setGravity(Gravity.CENTER_VERTICAL);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            row.setMinimumHeight(AppUtils5.dipToPx(58.0F));
                            row.setPadding(AppUtils5.dipToPx(16.0F), 0, AppUtils5.dipToPx(14.0F), 0);
                            row.setClickable(true);
                            row.setFocusable(true);
                            row.setBackgroundResource(R.drawable.search_web_suggestion_row_ripple);
                            // Each row's click is handled by a ClickDispatcher4 of kind 12 that
                            // carries the panel and this card.
                            row.setOnClickListener(new ClickDispatcher4(12, panel, card));
                            ImageView img = new ImageView(context);
                            int iconWidth = AppUtils5.dipToPx(34.0F);
                            int iconHeight = AppUtils5.dipToPx(34.0F);
                            row.addView(img, new LinearLayout.LayoutParams(iconWidth, iconHeight));
                            LauncherBackupUtils.loadIconImage(img, card);
                            ViewGroup col = ServiceLocator2.createLinearLayout(context, 1);
                            // Zero width with weight 1 lets the text column take all space between
                            // the icon and the arrow.
                            ViewGroup.MarginLayoutParams colParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                            colParams.setMargins(AppUtils5.dipToPx(16.0F), 0, AppUtils5.dipToPx(8.0F), 0);
                            row.addView(col, colParams);
                            TextView nameView = new TextView(context);
                            String title = card.title;
                            String subtitle = card.subtitle;
                            // An empty title falls back to the subtitle, so the subtitle may then
                            // appear on both lines.
                            nameView.setText(TextUtils.isEmpty(title) ? subtitle : card.title);
                            nameView.setTextColor(context.getColor(R.color.white));
                            nameView.setTextSize(16.0F);
                            nameView.setSingleLine(true);
                            TextUtils.TruncateAt end = TextUtils.TruncateAt.END;
                            nameView.setEllipsize(end);
                            col.addView(nameView);
                            TextView subtitleView = new TextView(context);
                            subtitleView.setText(subtitle);
                            subtitleView.setTextColor(context.getColor(R.color.white_60));
                            subtitleView.setTextSize(12.5F);
                            subtitleView.setSingleLine(true);
                            subtitleView.setEllipsize(end);
                            col.addView(subtitleView);
                            ImageView open = new ImageView(context);
                            open.setImageResource(R.drawable.ic_arrow_outward);
                            open.setColorFilter(context.getColor(R.color.white_80));
                            int openWidth = AppUtils5.dipToPx(24.0F);
                            int openHeight = AppUtils5.dipToPx(24.0F);
                            row.addView(open, new LinearLayout.LayoutParams(openWidth, openHeight));
                            panel.addDividedView(panel.contactsList, row);
                            // Checked once per row after the row is added, so the prompt goes
                            // directly below the contact whose 1-based position equals
                            // promptIndex.
                            if (!promptInserted && showWebPrompt && idx + 1 == promptIndex) {
                                String prefix = query.trim();
                                if (!TextUtils.isEmpty(prefix)) {
                                    Context pc = (Context) panel.context;
                                    // The provider may return no view; then no prompt is inserted
                                    // for this query.
                                    View promptView = ProviderHolder4.provider.createView(pc);
                                    if (promptView != null) {
                                        panel.promptShown = true;
                                        panel.prefixView = promptView;
                                        // pendingQuery is filled only while it is empty, so the
                                        // first query that shows the prompt keeps its value.
                                        if (TextUtils.isEmpty(panel.pendingQuery)) {
                                            String lowered;
                                            if (prefix == null) {
                                                lowered = "";
                                            } else {
                                                lowered = prefix.trim().toLowerCase(Locale.ROOT);
                                            }
                                            // Counts code points, not chars, so a surrogate pair
                                            // is never split. For example "Hello" becomes "he",
                                            // and "ab" stays unchanged.
                                            if (lowered.codePointCount(0, lowered.length()) > 2) {
                                                lowered = lowered.substring(0, lowered.offsetByCodePoints(0, 2));
                                            }
                                            panel.pendingQuery = lowered;
                                        }
                                        // A view can have only one parent; adding one that still
                                        // has a parent throws IllegalStateException, so it is
                                        // detached first.
                                        ViewParent parent = promptView.getParent();
                                        if (parent instanceof ViewGroup) {
                                            ((ViewGroup) parent).removeView(promptView);
                                        }
                                        promptView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                        panel.addDividedView(panel.contactsList, promptView);
                                        promptInserted = true;
                                        // After continue, the reset below is skipped and
                                        // promptInserted stays true, so no second prompt is
                                        // inserted.
                                        continue;
                                    }
                                }
                                // Reached when the trimmed query is empty or no view was created;
                                // nothing was inserted, so the flag stays false.
                                promptInserted = false;
                            }
                        }
                        // The contacts-access prompt is hidden whenever real contacts are shown.
                        View contactsPrompt = panel.hintLayout;
                        if (contactsPrompt != null) {
                            contactsPrompt.setVisibility(View.GONE);
                        }
                        panel.contactsTitle.setVisibility(View.VISIBLE);
                        panel.contactsList.setVisibility(View.VISIBLE);
                        panel.contactsLayout.setVisibility(View.VISIBLE);
                        panel.updateLayoutOffsets(appsShown);
                        panel.updateVisibility();
                        panel.viewModel.scrollTo(0, 0);
                        // Web suggestions are requested for this generation and query, with a flag
                        // that says whether apps are shown.
                        panel.requestWebSuggestions(generation, query, appCount > 0);
                    } else {
                        // No contacts: show the contacts-access prompt if promptContacts allows
                        // it, then either the empty state or web suggestions.
                        if (promptContacts) {
                            // Show the prompt that asks for contacts access.
                            panel.hideWidgetsSection();
                            boolean appsShown = appCount > 0;
                            panel.addContactsSection();
                            // The contacts-access prompt is built once, cached in
                            // panel.hintLayout, and inserted at index 0 of contactsLayout.
                            // Later calls only change its visibility.
                            if (panel.hintLayout == null) {
                                Context pc = (Context) panel.context;
                                FrameLayout frameLayout = new FrameLayout(pc);
                                frameLayout.setPadding(0, AppUtils5.dipToPx(2.0F), 0, AppUtils5.dipToPx(2.0F));
                                frameLayout.setBackgroundResource(R.drawable.search_web_suggestions_panel_bg);
                                LinearLayout promptRow = new LinearLayout(pc);
                                promptRow.setOrientation(LinearLayout.HORIZONTAL);
                                promptRow.setGravity(Gravity.CENTER_VERTICAL);
                                // The large end padding keeps the title and description clear of
                                // the enable button and dismiss icon, which are placed over the
                                // frame's end side.
                                promptRow.setPadding(AppUtils5.dipToPx(16.0F),
                                        AppUtils5.dipToPx(12.0F),
                                        AppUtils5.dipToPx(132.0F),
                                        AppUtils5.dipToPx(12.0F));
                                frameLayout.addView(promptRow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
                                ImageView contactIcon = new ImageView(pc);
                                contactIcon.setImageResource(R.drawable.ic_search_contact);
                                contactIcon.setColorFilter(pc.getColor(R.color.white_80));
                                int iconWidth = AppUtils5.dipToPx(28.0F);
                                int iconHeight = AppUtils5.dipToPx(28.0F);
                                promptRow.addView(contactIcon, new LinearLayout.LayoutParams(iconWidth, iconHeight));
                                LinearLayout col = new LinearLayout(pc);
                                col.setOrientation(LinearLayout.VERTICAL);
                                ViewGroup.MarginLayoutParams colParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                                colParams.setMargins(AppUtils5.dipToPx(14.0F), 0, 0, 0);
                                promptRow.addView(col, colParams);
                                TextView promptTitle = new TextView(pc);
                                promptTitle.setText(R.string.search_contacts_enable_title);
                                promptTitle.setTextColor(pc.getColor(R.color.white));
                                promptTitle.setTextSize(15.5F);
                                Typeface bold = Typeface.DEFAULT_BOLD;
                                promptTitle.setTypeface(bold);
                                col.addView(promptTitle);
                                TextView promptDescription = new TextView(pc);
                                promptDescription.setText(R.string.search_contacts_enable_desc);
                                promptDescription.setTextColor(pc.getColor(R.color.white_60));
                                promptDescription.setTextSize(12.5F);
                                promptDescription.setMaxLines(2);
                                promptDescription.setEllipsize(TextUtils.TruncateAt.END);
                                col.addView(promptDescription);
                                TextView enableButton = new TextView(pc);
                                enableButton.setText(R.string.search_contacts_enable);
                                enableButton.setTextColor(pc.getColor(R.color.white));
                                enableButton.setTextSize(14.0F);
                                enableButton.setTypeface(bold);
                                enableButton.setGravity(Gravity.CENTER);
                                enableButton.setMinWidth(AppUtils5.dipToPx(76.0F));
                                enableButton.setMinHeight(AppUtils5.dipToPx(36.0F));
                                enableButton.setPadding(AppUtils5.dipToPx(14.0F),
                                        AppUtils5.dipToPx(7.0F),
                                        AppUtils5.dipToPx(14.0F),
                                        AppUtils5.dipToPx(7.0F));
                                enableButton.setBackgroundResource(R.drawable.search_contacts_enable_button_bg);
                                // The enable button and the dismiss icon both use
                                // HomeActionClickListener on the panel, with kinds 1 and 2.
                                enableButton.setOnClickListener(new HomeActionClickListener(panel, 1));
                                ViewGroup.MarginLayoutParams buttonParams =
                                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 8388629);
                                buttonParams.setMargins(0, 0, AppUtils5.dipToPx(46.0F), 0);
                                frameLayout.addView(enableButton, buttonParams);
                                ImageView dismissButton = new ImageView(pc);
                                dismissButton.setImageResource(R.drawable.ic_close);
                                dismissButton.setColorFilter(pc.getColor(R.color.white_60));
                                dismissButton.setScaleType(ImageView.ScaleType.CENTER);
                                dismissButton.setContentDescription(
                                        pc.getString(R.string.search_contacts_enable_dismiss));
                                dismissButton.setOnClickListener(new HomeActionClickListener(panel, 2));
                                int closeWidth = AppUtils5.dipToPx(36.0F);
                                int closeHeight = AppUtils5.dipToPx(36.0F);
                                ViewGroup.MarginLayoutParams closeParams =
                                        new FrameLayout.LayoutParams(closeWidth, closeHeight, 8388661);
                                closeParams.setMargins(0, AppUtils5.dipToPx(2.0F), AppUtils5.dipToPx(4.0F), 0);
                                frameLayout.addView(dismissButton, closeParams);
                                panel.hintLayout = frameLayout;
                                // Index 0 places the prompt above the other children of
                                // contactsLayout.
                                panel.contactsLayout.addView(frameLayout, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            }
                            panel.hintLayout.setVisibility(View.VISIBLE);
                            panel.contactsTitle.setVisibility(View.GONE);
                            panel.contactsList.removeAllViews();
                            panel.contactsList.setVisibility(View.GONE);
                            panel.contactsLayout.setVisibility(View.VISIBLE);
                            panel.updateLayoutOffsets(appsShown);
                            panel.updateVisibility();
                            panel.viewModel.scrollTo(0, 0);
                        }
                        // Nothing matched: the empty state with the Play Store keywords line for
                        // the query is shown, and web suggestions are requested with false.
                        if (!hasResults) {
                            panel.updateLayoutOffsets(false);
                            panel.showEmptyState();
                            CompositeHolder playRow = panel.rootContainer;
                            ((TextView) playRow.tertiary).setText(
                                    ((Context) panel.context).getString(R.string.search_play_store_keywords, query));
                            ((LinearLayout) playRow.primary).setVisibility(View.VISIBLE);
                            panel.updateVisibility();
                            panel.requestWebSuggestions(generation, query, false);
                        } else {
                            // The prompt branch has already hidden the widgets section, so it is
                            // hidden here only when that branch did not run.
                            if (!promptContacts) {
                                panel.hideWidgetsSection();
                            }
                            panel.requestWebSuggestions(generation, query, true);
                        }
                    }
                }
                return;
            }

            // Task 12. A delayed web suggestion request goes ahead only if the loader still holds
            // the same query and its generation is still the panel's current one.
            case 12: {
                String query = (String) payload;
                ActionRunnable14 loader = (ActionRunnable14) ((GradientRenderer) owner).owner;
                if (TextUtils.equals(query, (String) loader.target)) {
                    int gen = loader.value;
                    SearchSuggestionsPanel panel = (SearchSuggestionsPanel) loader.payload;
                    if (gen == panel.requestCounter) {
                        panel.requestWebSuggestions(gen, query, loader.flag);
                    }
                }
                return;
            }

            // Task 13. Delivers loaded widget suggestions for a request. It is skipped when the
            // generation or query is no longer current, and it uses the same source rules as task
            // 11.
            case 13: {
                LabeledEntry entry = (LabeledEntry) owner;
                int generation = entry.position;
                String query = entry.label;
                SearchSuggestionsPanel panel = entry.owner;
                if (generation == panel.requestCounter && TextUtils.equals(panel.query, query)) {
                    BaseLauncherActivity launcher = (BaseLauncherActivity) panel.componentContext;
                    List payloads = (List) payload;
                    boolean primaryEnabled;
                    int launcherState;
                    if (launcher.getWorkspace() != null
                            && (launcherState = launcher.getWorkspace().getDockItemCount()) != 2
                            && launcherState != 3 && panel.contactsEnabled) {
                        primaryEnabled = true;
                    } else {
                        primaryEnabled = false;
                    }
                    boolean secondaryEnabled = false;
                    if (launcher.getWorkspace() != null) {
                        int launcherState2 = launcher.getWorkspace().getDockItemCount();
                        if (launcherState2 != 2 && launcherState2 != 3 && panel.shortcutsEnabled) {
                            secondaryEnabled = true;
                        }
                    }
                    List results;
                    // With neither source allowed, an empty list is still passed to
                    // showWidgetSuggestions. The widgets section is hidden only when some results
                    // remain.
                    if (!primaryEnabled && !secondaryEnabled) {
                        results = Collections.EMPTY_LIST;
                    } else {
                        results = PendingSearchHelper.filterSuggestions(payloads, query, primaryEnabled, secondaryEnabled);
                    }
                    panel.showWidgetSuggestions(entry.position, query, results, entry.enabled);
                    if (!results.isEmpty()) {
                        panel.hideWidgetsSection();
                    }
                }
                return;
            }

            // Task 14. Runs the serial worker loop.
            case 14: {
                try {
                    drainQueue();
                    return;
                } catch (Error failure) {
                    // drainQueue catches RuntimeExceptions from tasks, so this mainly handles
                    // Errors. It sets state back to IDLE under the queue lock before rethrowing,
                    // so the queue is not left marked as running.
                    synchronized (((SerialWorkerOwner) owner).queue) {
                        ((SerialWorkerOwner) owner).state = 1; // back to IDLE
                    }
                    throw failure;
                }
            }

            // Task 15. Runs the guarded task described at runGuarded.
            case 15: {
                runGuarded();
                return;
            }

            // Task 16. Handles a failed banner load. It records and logs the failure, destroys the
            // failed view, and then tries the next ad slot or stops retrying.
            case 16: {
                BannerLoadRequest request = (BannerLoadRequest) owner;
                BannerAdManager loader = (BannerAdManager) request.loader;
                AdView adView = (AdView) request.adView;
                int requestId = request.requestId;
                LoadAdError error = (LoadAdError) payload;
                AdSlot slot = (AdSlot) request.slot;
                List slots = (List) request.slots;
                int slotIndex = request.slotIndex;
                int loadKey = request.loadKey;
                boolean forced = request.forced;
                AdSize adSize = (AdSize) request.adSize;
                // A result from an older request id is ignored, because a newer load has already
                // started.
                if (requestId == loader.requestId) {
                    AdManager recorder = DefaultHolder.DEFAULT;
                    AdPlacement placement = BannerAdManager.bannerPlacement;
                    LoadAdError.ErrorCode code = error.getCode();
                    // The failure is recorded while holding the recorder's monitor, with an empty
                    // list and the current time.
                    synchronized (recorder) {
                        recorder.recordLoadFailure(placement, slot, Collections.EMPTY_LIST, code, System.currentTimeMillis());
                    }
                    LauncherUtils5.logEvent("dna_ad_event", LauncherUtils5.makeParam("failed", "action"),
                            LauncherUtils5.makeParam("banner", "format"),
                            LauncherUtils5.makeParam("SETTINGS_CHILD_BANNER", "placement"),
                            LauncherUtils5.makeParam(slot.slot, "slot"),
                            LauncherUtils5.makeParam(error.getCode(), "error_code"));
                    // adView is cleared only when it is still the failed view, so a newer
                    // view that has already been attached is kept.
                    if (loader.adView == adView) {
                        loader.adView = null;
                    }
                    BannerAdManager.destroyAdView(adView);
                    // Fall back to the next ad slot, if any.
                    int nextIndex = slotIndex + 1;
                    if (nextIndex < slots.size()) {
                        loader.lastWidthDp = loadKey;
                        loader.loadBanner(loadKey, requestId, forced, adSize, slots, nextIndex);
                    } else {
                        loader.retryBlocked = true;
                        loader.resetAd(true);
                    }
                }
                return;
            }

            // Task 17. Applies the effect chosen from a checkable item.
            case 17: {
                SurfaceEffectsFragment dialog = (SurfaceEffectsFragment) owner;
                int value = ((PageState) ((DnaSettingCheckableItemView) payload).setting).index;
                int size = ProviderUtils.sanitizeMode(value);
                // If sanitizeMode changes the value, the value was not a valid mode and the click
                // is ignored.
                if (size == value) {
                    // Choosing the current effect only refreshes the item states.
                    if (size == dialog.currentEffect) {
                        dialog.refreshEffectStates();
                    } else {
                        EffectAvailability grid = GlanceUtils.checkWallpaperRequirement(size,
                                HomeLayoutState.capture(dialog.getContext2(),
                                        AppUtils3.isCrossWindowBlurEnabled(dialog.getContext2())));
                        // If the wallpaper requirement is not met, the requirement dialog is shown
                        // and the selection is not saved.
                        if (!grid.available) {
                            dialog.showRequirementDialog(size, grid.requirement);
                            dialog.refreshEffectStates();
                        } else {
                            // The new effect is stored both in the dialog and in the global
                            // surfaceEffect setting before the states are refreshed.
                            dialog.currentEffect = size;
                            MiscUtils.getSettings().surfaceEffect.setValue(size);
                            dialog.refreshEffectStates();
                        }
                    }
                }
                return;
            }

            // Task 18. Sends the bitmap in owner to every listener in payload, but only on Android
            // 13 (API 33) or newer; older versions skip every call.
            case 18: {
                for (RemoteListener listener : (ArrayList<RemoteListener>) payload) {
                    Bitmap bitmap = (Bitmap) owner;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        listener.onPreviewBitmap(bitmap);
                    }
                }
                return;
            }

            case 19: {
                cacheResult();
                return;
            }

            // Task 20. Reads the theme with the id in payload from the launcher database on the
            // running thread. It then posts a DispatchRunnable3 of kind 21 to the main thread,
            // carrying this runnable and the loaded theme.
            case 20: {
                SettingsData info = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById((String) payload);
                ThreadUtils.runOnMain(new DispatchRunnable3(21, this, info));
                return;
            }

            // Task 21. Logs the device-wallpaper choice, opens the wallpaper picker for the
            // theme's id, and dismisses the guide. payload must not be null, because theme.id is
            // read.
            case 21: {
                AnalyticsParam[] params = new AnalyticsParam[2];
                params[0] = LauncherUtils5.makeParam("choose_device_wallpaper", "choice");
                SettingsData theme = (SettingsData) payload;
                params[1] = AnalyticsLogger.themeParam(theme);
                ViewHelper.logThemeEvent("missing_wallpaper_guide_action", "my_themes", params);
                ThemePreviewPanel themePreviewPanel = (ThemePreviewPanel) owner;
                themePreviewPanel.openWallpaperPicker(2147483640, theme.id);
                themePreviewPanel.dismissGuide();
                return;
            }

            case 22: {
                ThemePreviewFragment.bindListStyle((MinimalSettingsBinding) payload, (HomeSettings) owner);
                return;
            }

            // Task 23. Handles the result of applying a theme.
            case 23: {
                TaskRunner2 task = (TaskRunner2) owner;
                ThemePreviewFragment panel = (ThemePreviewFragment) task.firstArg;
                // The applying flag (pendingReload, set by ThemePreviewTask kind 5) is cleared on both
                // success and failure. UI feedback is shown only while the page and activity live.
                panel.pendingReload = false;
                AppController data = (AppController) payload;
                // When suppressed is false, the page gets a failure toast and its loading state is
                // cleared, but only if the page and activity still exist.
                if (!data.suppressed) {
                    if (!panel.destroyed && !panel.isActivityGone()) {
                        panel.setLoading(false);
                        ToastUtil.show(R.string.apply_failed_try_again);
                    }
                } else {
                    Context context = (Context) task.secondArg;
                    Set keys = (Set) data.view;
                    // An empty key set skips package marking and change delivery, but the success
                    // toast and the activity handling below still run.
                    if (!keys.isEmpty()) {
                        AppUiHelper.markEnabledPackages(keys);
                        if (!panel.destroyed && !panel.isActivityGone()) {
                            // A live page applies the changed keys itself; otherwise SettingsStore
                            // is told about them through the task's context.
                            panel.applyChangedKeys(keys);
                        } else {
                            SettingsStore.notifyChanged(context, keys);
                        }
                    }
                    ToastUtil.show(R.string.launcher_studio_theme_applied);
                    Activity activity = (Activity) task.fourthArg;
                    LauncherSettings.notifyThemeChanged();
                    // A LauncherSettings activity stays open. Any other activity, or one found
                    // from the page's host context when none was passed, is finished.
                    if (!(activity instanceof LauncherSettings)) {
                        if (activity == null) {
                            activity = ThemePreviewFragment.unwrapActivity(panel.getHostContext());
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
                return;
            }

            case 24: {
                shareFile();
                return;
            }

            // Task 25. Clears the import flag and shows the error message for the exception's
            // code, but only while the activity is alive.
            case 25: {
                ((ThemeShareController) ((DispatchRunnable3) owner).target).importPending = false;
                if (((ThemeShareController) ((DispatchRunnable3) owner).target).isActivityAlive()) {
                    ToastUtil.show(ThemeShareController.getErrorMessageRes(
                            (ThemeShareController) ((DispatchRunnable3) owner).target,
                            ((ThemeException) payload).errorCode, true));
                }
                return;
            }

            case 26: {
                applyPreview();
                return;
            }

            // Task 27. Shows a processed wallpaper bitmap if it still belongs to the current
            // request.
            case 27: {
                Bitmap source = (Bitmap) payload;
                ActionPayload payload0 = (ActionPayload) owner;
                ValuePresenter presenter = (ValuePresenter) payload0.presenter;
                // Only show the bitmap if it still belongs to the current request.
                if (presenter.released || payload0.requestId != presenter.requestCounter
                        || (Bitmap) payload0.sourceBitmap != presenter.wallpaperBitmap) {
                    // A bitmap from a released page, an older request or a replaced source
                    // wallpaper is recycled instead of shown.
                    WallpaperEditorFragment.recycleQuietly(source);
                } else if (source != null) {
                    Bitmap old = presenter.displayBitmap;
                    presenter.displayBitmap = source;
                    presenter.binding.cropView.setDisplayBitmap(source);
                    // The old display bitmap is recycled only when it is a different object, so
                    // the bitmap now shown is never recycled.
                    if (old != source) {
                        WallpaperEditorFragment.recycleQuietly(old);
                    }
                }
                return;
            }

            case 28: {
                applyWallpaper();
                return;
            }

            // Default branch for every taskId without its own case: loads the wallpaper catalog
            // for the fragment in owner.
            default: {
                WallpaperCatalog catalog = WallpaperCatalog.INSTANCE;
                Context context = (Context) payload;
                CatalogSnapshot snapshot = WallpaperCatalog.loadCached(context);
                ArrayList curated = snapshot.items;
                boolean empty = curated.isEmpty();
                PagerController2 fragment = (PagerController2) owner;
                List loaded = null;
                // With cached items, they are posted to the main thread at once. Thumbnails are
                // warmed, and a stale cache is then refreshed from its timestamp; the refreshed
                // groups are posted only when the list is not empty.
                if (!empty) {
                    ThreadUtils.runOnMain(new WallpaperLoadTask(fragment, curated, false, false));
                    try {
                        ThumbnailCache.warmUp(context);
                    } catch (Exception e) {
                        // best effort
                    }
                    if (snapshot.stale) {
                        long since = snapshot.timestamp;
                        try {
                            loaded = catalog.refreshGroups(context, since);
                        } catch (Exception e) {
                            // best effort
                        }
                        if (loaded != null && !loaded.isEmpty()) {
                            ThreadUtils.runOnMain(new WallpaperLoadTask(fragment, loaded, false, true));
                        }
                    }
                } else {
                    try {
                        ThumbnailCache.warmUp(context);
                    } catch (Exception e) {
                        // best effort
                    }
                    try {
                        loaded = catalog.loadGroups(context);
                    } catch (Exception e) {
                        // best effort
                    }
                    // loaded stays null if loadGroups threw, and the null list is still posted.
                    ThreadUtils.runOnMain(new WallpaperLoadTask(fragment, loaded, true, false));
                }
                return;
            }
        }
    }

    /**
     * Runs queued tasks one after another until the queue is empty.
     */
    public void drainQueue() {
        // interrupted collects the interrupt status seen before each task. iAmWorker records that
        // this call has claimed the queue.
        boolean interrupted = false;
        boolean iAmWorker = false;
        try {
            ArrayDeque queue;
            while (true) {
                queue = ((SerialWorkerOwner) owner).queue;
                synchronized (queue) {
                    // On the first pass only, the worker role is claimed: if state is 4 (RUNNING),
                    // another worker owns the queue and this call leaves; otherwise runCount is
                    // incremented and state becomes RUNNING.
                    if (!iAmWorker) {
                        SerialWorkerOwner worker = (SerialWorkerOwner) owner;
                        if (worker.state == 4) {
                            // another worker is already running
                            break;
                        }
                        worker.runCount++;
                        worker.state = 4;
                        iAmWorker = true;
                    }
                    // The next task is taken under the queue lock. An empty queue sets state back
                    // to IDLE in the same locked block before the loop ends.
                    payload = ((SerialWorkerOwner) owner).queue.poll();
                    if (payload == null) {
                        ((SerialWorkerOwner) owner).state = 1;
                        break;
                    }
                }
                // Thread.interrupted clears the flag, so an interrupt is not passed on to the next
                // task. The collected status is restored after the loop.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged with the task, and the loop goes on to the next
                    // task. payload is cleared in finally, so toString shows the worker state
                    // between tasks.
                    SerialWorkerOwner.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) payload, e);
                } finally {
                    payload = null;
                }
            }
            // The interrupt status is restored on both normal exit and failure.
            if (interrupted) Thread.currentThread().interrupt();
        } catch (Throwable t) {
            if (interrupted) Thread.currentThread().interrupt();
            throw t;
        }
    }

    /**
     * Task 24. Clears the sharing flag first. If the activity is no longer alive, it logs a share
     * failure with the reason and stops; otherwise it shares the file in payload.
     */
    private void shareFile() {
        ((ThemeShareController) ((TaskRunner2) owner).firstArg).sharing = false;
        boolean alive = ((ThemeShareController) ((TaskRunner2) owner).firstArg).isActivityAlive();
        TaskRunner2 task = (TaskRunner2) owner;
        if (!alive) {
            ViewHelper.logThemeEvent("share_failed", (String) task.thirdArg,
                    LauncherUtils5.makeParam("failure", "result"),
                    LauncherUtils5.makeParam("activity_not_alive", "reason"),
                    AnalyticsLogger.themeParam((SettingsData) ((TaskRunner2) owner).fourthArg));
            return;
        }
        ThemeShareController controller = (ThemeShareController) task.firstArg;
        File cached = (File) payload;
        String sourceCategory = (String) task.thirdArg;
        SettingsData theme = (SettingsData) task.fourthArg;
        LauncherSettings activity = controller.activity;
        if (!controller.isActivityAlive()) {
            ViewHelper.logThemeEvent("share_failed", sourceCategory,
                    LauncherUtils5.makeParam("failure", "result"),
                    LauncherUtils5.makeParam("activity_not_alive", "reason"),
                    AnalyticsLogger.themeParam(theme));
            return;
        }
        shareThemeFile(activity, cached, sourceCategory, theme);
    }

    /** Opens the share sheet for an exported theme package (also ThemeImportShareController's share, DispatchTask2 16). */
    public static void shareThemeFile(LauncherSettings activity, File cached, String sourceCategory, SettingsData theme) {
        // Turns the file into a content URI, checks that some app can receive it, grants those
        // apps read access, and opens a chooser. Each failure logs its reason, and most of them
        // also show a toast.
        Uri uri;
        try {
            // The authority is the package name plus ".fileprovider". FileProvider throws
            // IllegalArgumentException when the file lies outside the paths configured for that
            // authority, which ends up in the file_provider failure.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cached);
        } catch (IllegalArgumentException e) {
            ViewHelper.logThemeEvent("share_failed", sourceCategory,
                    LauncherUtils5.makeParam("failure", "result"),
                    LauncherUtils5.makeParam("file_provider", "reason"),
                    AnalyticsLogger.themeParam(theme));
            ToastUtil.show(R.string.launcher_studio_theme_share_failed);
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("application/octet-stream");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT",
                activity.getString(R.string.launcher_studio_theme_share_text));
        // Putting the URI in ClipData as well lets the read grant flag apply to it when the intent
        // is passed on.
        intent.setClipData(ClipData.newUri(activity.getContentResolver(), cached.getName(), uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no matching activity, the chooser is never opened and the no-target toast is shown.
        List<ResolveInfo> targets = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (targets == null || targets.isEmpty()) {
            ViewHelper.logThemeEvent("share_failed", sourceCategory,
                    LauncherUtils5.makeParam("failure", "result"),
                    LauncherUtils5.makeParam("no_share_target", "reason"),
                    AnalyticsLogger.themeParam(theme));
            ToastUtil.show(R.string.launcher_studio_theme_no_share_target);
            return;
        }
        // Every possible target needs read access to the shared file.
        for (ResolveInfo info : targets) {
            // Entries without activity info or without a package name are skipped.
            if (info == null) continue;
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo == null || TextUtils.isEmpty(activityInfo.packageName)) continue;
            activity.grantUriPermission(info.activityInfo.packageName, uri, 1);
        }
        Intent chooser = Intent.createChooser(intent,
                activity.getString(R.string.launcher_studio_theme_share_chooser_title));
        // The chooser intent also gets the read flag, so the grant survives the hand-off through
        // the chooser.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The chooser_open success event is logged only after startActivity returns without
            // throwing.
            activity.startActivity(chooser);
            ViewHelper.logThemeEvent("share_chooser_open", sourceCategory,
                    LauncherUtils5.makeParam("success", "result"),
                    AnalyticsLogger.themeParam(theme));
        } catch (ActivityNotFoundException | SecurityException e) {
            ViewHelper.logThemeEvent("share_failed", sourceCategory,
                    LauncherUtils5.makeParam("failure", "result"),
                    LauncherUtils5.makeParam("start_chooser_failed", "reason"),
                    AnalyticsLogger.themeParam(theme));
            ToastUtil.show(R.string.launcher_studio_theme_no_share_target);
        }
    }

    /**
     * Task 26. Clears the page's busy state, publishes the tracker in payload as
     * AppUtils6.sInstance under the class lock, and sets the preview title, through the activity's
     * controller when the host is a LauncherSettings.
     */
    private void applyPreview() {
        ((ValuePresenter) ((TaskRunnable7) owner).target).setBusy(false);
        GestureTracker tracker = (GestureTracker) payload;
        synchronized (AppUtils6.class) {
            AppUtils6.sInstance = tracker;
        }
        ValuePresenter page = (ValuePresenter) ((TaskRunnable7) owner).target;
        Context context = page.getHostContext();
        if (context instanceof LauncherSettings) {
            LauncherSettings activity = (LauncherSettings) context;
            activity.controller.setTitle(0, activity.getString(R.string.launcher_studio_setup_preview_title));
            return;
        }
        page.showTitle(R.string.launcher_studio_setup_preview_title);
    }

    /**
     * Shows a loaded wallpaper in the crop view, or reports that loading failed.
     */
    private void applyWallpaper() {
        // Task 28. Either shows the loaded wallpaper or reports that loading failed.
        StateHolder2 result = (StateHolder2) payload;
        ValuePresenter presenter = (ValuePresenter) ((WallpaperDownloadHolder) owner).presenter;
        // The progress indicator is hidden first, on every path.
        presenter.setProgress(0, false);
        // If the page is released or gone, the new bitmap is recycled and nothing is shown.
        if (presenter.released || ValuePresenter.isGone(presenter)) {
            if (result != null) {
                ((Bitmap) result.data).recycle();
            }
            return;
        }
        if (result != null) {
            // The old display bitmap and the old wallpaper bitmap are recycled before the new one
            // takes their place.
            WallpaperEditorFragment.recycleQuietly(presenter.displayBitmap);
            presenter.displayBitmap = null;
            Bitmap previous = presenter.wallpaperBitmap;
            if (previous != null && !previous.isRecycled()) {
                presenter.wallpaperBitmap.recycle();
            }
            presenter.wallpaperBitmap = (Bitmap) result.data;

            ThemeWallpaperCropView cropView = presenter.binding.cropView;
            DisplayMetrics metrics = presenter.getHostContext().getResources().getDisplayMetrics();
            int height = metrics.heightPixels;
            // The crop ratio matches the screen: 1080 by 1920 pixels gives 0.5625. A height of 0
            // or less falls back to the same 0.5625.
            float ratio = height <= 0 ? 0.5625F : (float) metrics.widthPixels / height;
            cropView.setCropAspectRatio(ratio);

            presenter.binding.cropView.setBitmap(presenter.wallpaperBitmap);

            // A pending crop value above 0 is committed after the new bitmap is set.
            int pendingCrop = presenter.value;
            if (pendingCrop > 0) {
                ValuePresenter.commit(presenter, pendingCrop);
            }
            Logger2 palette = (Logger2) result.extra;
            if (palette != null) {
                // adjustColor is applied once for the accent and a second time to the accent for
                // the status color.
                int brightText = ValuePresenter.adjustColor(palette.code);
                presenter.setAccentColor(brightText);
                Context context = presenter.getHostContext();
                if (context instanceof LauncherSettings) {
                    LauncherSettings activity = (LauncherSettings) context;
                    int statusColor = ValuePresenter.adjustColor(brightText);
                    activity.updatePageColor(statusColor);
                }
                // The color preview gets a translucent version of the accent with 14-unit rounded
                // corners.
                presenter.binding.colorPreview.setBackground(
                        ValuePresenter.roundedBackground(ColorMath.withAlpha(brightText, 184), 14.0F));
            }
            return;
        }
        // A null result shows the failure toast and resets the wallpaper.
        ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
        presenter.resetWallpaper();
    }

    @Override
    public String toString() {
        // Only the worker task has a custom form: it shows the running task when payload holds
        // one, and otherwise the name of the owner's state.
        if (taskId == 14) {
            Runnable currentTask = (Runnable) payload;
            String state;
            if (currentTask != null) {
                state = "SequentialExecutorWorker{running=" + currentTask + "}";
            } else {
                StringBuilder sb = new StringBuilder()
                        .append("SequentialExecutorWorker{state=");
                int s = ((SerialWorkerOwner) owner).state;
                String stateName;
                switch (s) {
                    case 1: stateName = "IDLE"; break;
                    case 2: stateName = "QUEUING"; break;
                    case 3: stateName = "QUEUED"; break;
                    case 4: stateName = "RUNNING"; break;
                    // Any state code other than 1 to 4 prints as "null".
                    default: stateName = "null"; break;
                }
                sb.append(stateName);
                state = sb.append("}").toString();
            }
            return state;
        }
        return super.toString();
    }

    /**
     * General constructor with the arguments in a different order; the boolean argument is not
     * stored.
     */
    public DispatchRunnable5(Object payload, Object owner, boolean unused, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Worker constructor for task 14. payload starts null, so toString reports the state until a
     * task is taken.
     */
    public DispatchRunnable5(SerialWorkerOwner executor) {
        taskId = 14;
        this.owner = executor;
    }

    /**
     * Constructor for a ThemeColorController. The caller chooses taskId, and only task 2 reads
     * code, passing it with payload to the reporter.
     */
    public DispatchRunnable5(ThemeColorController controller, int code, Serializable data, int taskId) {
        this.taskId = taskId;
        this.owner = controller;
        this.code = code;
        this.payload = data;
    }

    /**
     * General constructor: the caller must pass owner and payload of the types that the chosen
     * case casts them to.
     */
    public DispatchRunnable5(int taskId, Object owner, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }
}
