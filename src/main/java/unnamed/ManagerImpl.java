/*
 * Packs many small callbacks into one class: each instance stores an integer kind and a single
 * target object, and most methods cast target to the one type they expect, so an instance only
 * works through the methods that match how it was built. Methods that serve several roles switch
 * on kind, usually with one named case and a default branch that takes every other value. The
 * fixed constructors set kind 12 for a protobuf writer, 15 for an OkHttp connection pool, 16 for a
 * ContentInfo builder and 22 for an app list view, while the (int, Object) constructor lets
 * callers pick any kind. Several paths pass this or a new ManagerImpl on to further work, so one
 * event can chain into another instance, as kind 9 does by creating kind 8 managers that point
 * back at it.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.google.android.material.chip.ChipGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public final class ManagerImpl implements Consumer3, ValueListener2, SettingsBinding, ItemsCallback, ChipsCallback, OnItemClickListener, DeleteCallback, ResponseCallback, ValueProvider, androidx.viewbinding.ViewBinding, CacheStrategy, ElementBuilder, Host2, IconProvider, Refreshable, Callback4, Terminable, FlagsSetter, InsetsHandler, BoundsProvider, DialogAction {

    /**
     * Selects the branch in onValue, onEvent, onDispatch, onItemClick and invoke; a kind with no
     * case of its own falls to the default branch.
     */
    public final int kind;
    /**
     * Shared by every role; a method called on an instance whose target has a different type fails
     * with ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Kind 15: i is the maximum number of idle connections and j the keep-alive time, read in
     * minutes by the OkHttp pool.
     */
    public ManagerImpl(int i, long j) {
        this.kind = 15;
        TimeUnit.MINUTES.getClass();
        this.target = new okhttp3.ConnectionPool(i, j, TimeUnit.MINUTES);
    }

    /**
     * Kind 16: the builder is filled in by setUri, setFlags and setExtras, and build then turns it
     * into a ContentInfoCompat; i is the content source passed to the builder.
     */
    public ManagerImpl(ClipData clipData, int i) {
        this.kind = 16;
        this.target = new ContentInfo.Builder(clipData, i);
    }
    
    /**
     * Kind 22: only the list view is kept as target, and getBounds reads its rect.
     */
    public ManagerImpl(AppListView appListView, MultiHolder2 dynamicHolder) {
        this.kind = 22;
        this.target = appListView;
    }

    /**
     * The caller must pair the kind with a target of the type that the methods it will call cast
     * to, for example a TaskRunner2 for kind 0.
     */
    public ManagerImpl(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 12 writes nested messages to the served protobuf output stream, each through its own
     * schema there.
     */
    public ManagerImpl(com.google.protobuf.CodedOutputStream wireWriter) {
        this.kind = 12;
        ClampUtils.checkNotNull(wireWriter, "output");
        this.target = wireWriter;
    }

    /**
     * Uses group encoding, so the message sits between start and end group tags instead of behind
     * a length prefix.
     */
    public void writeField(int i, Object message) throws java.io.IOException {
        ((com.google.protobuf.CodedOutputStream) this.target).writeGroup(i, (com.google.protobuf.MessageLite) message);
    }

    public void writeNested(int i, Object message) throws java.io.IOException {
        // Length-delimited encoding with wire type 2: the size is written before the body.
        ((com.google.protobuf.CodedOutputStream) this.target).writeMessage(i, (com.google.protobuf.MessageLite) message);
    }

    /**
     * Pads the prompt's content by fixed dp amounts plus the system insets on top and bottom; for
     * example, if dp(30.0F) gives 60 px and insets.top is 24, the top padding is 84.
     */
    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insetsHolder) {
        // 135 = system bars | display cutout | IME.
        androidx.core.graphics.Insets insets = insetsHolder.getInsets(135);
        // The pro-upgrade prompt (TaggedDelegate's default insets branch does the same).
        ProUpgradePromptView lp = (ProUpgradePromptView) this.target;
        lp.contentLayout.setPadding(lp.dp(22.0F), lp.dp(30.0F) + insets.top, lp.dp(22.0F), lp.dp(4.0F) + insets.bottom);
        // Posted only while the prompt is not released.
        if (!lp.released) {
            lp.post(new PromptRunnable(lp, 1));
        }
        // The same insets object is returned unchanged, so nothing is consumed here.
        return insetsHolder;
    }

    @Override
    public final Rect getBounds() {
        // Returns the view's own Rect field rather than a new one, so a caller that changes it
        // changes the view's rect.
        return ((AppListView) this.target).tmpRect;
    }

    @Override
    public final void onItemsReady(LinkedHashSet linkedHashSet) {
        // Hands the set to the main thread, bundled with this manager, instead of handling it on
        // the calling thread.
        ThreadUtils.runOnMain(new fc7(this, linkedHashSet, false, 25));
    }

    /**
     * Kind 0 forwards the category to the runner's listener and then flushes the category store;
     * every other kind ignores the entry and only shows the "category existed" toast.
     */
    @Override
    public final void onValue(AppCategory categoryEntry) {
        switch (this.kind) {
            case 0:
                TaskRunner2 runner = (TaskRunner2) this.target;
                ((ValueListener2) runner.fourthArg).onValue(categoryEntry);
                ((AppCategoryStore) runner.firstArg).store.flush();
                return;
            default:
                ToastUtil.show(R.string.category_existed);
                return;
        }
    }

    @Override
    public final androidx.core.view.ContentInfoCompat build() {
        // The platform ContentInfo is built first and only then wrapped for androidx callers.
        return androidx.core.view.ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.target).build());
    }

    /** The dialog button action: kind 28 is LauncherTask2's notification-access "enable" button. */
    @Override
    public final void invoke() {
        // Any kind other than 28 does nothing when the button is pressed.
        if (this.kind == 28) {
            onPermissionGranted();
        }
    }

    /**
     * Records the current time as the moment the notification dialog was shown, logs the enable
     * click with three parameters, and then opens the system notification-listener settings from
     * the task's launcher.
     */
    public final void onPermissionGranted() {
        DnaLauncher.markNotificationDialogShown(System.currentTimeMillis());
        LauncherUtils5.logEvent("dna_permission_event", LauncherUtils5.makeParam("notification_listener", "permission"), LauncherUtils5.makeParam("enable_click", "action"), LauncherUtils5.makeParam("startup_dialog", "source"));
        LauncherUtils.openNotificationListenerSettings(((LauncherTask2) this.target).launcher);
    }

    @Override
    public final void setUri(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    @Override
    public final void applyChips(ChipGroup chipGroup, ArrayList arrayList) {
        // The target group is consulted, not the chipGroup argument; when it is not in
        // single-selection mode the method returns without doing anything.
        ChipGroup chipGroup2 = (ChipGroup) this.target;
        if (chipGroup2.isSingleSelection()) {
            chipGroup2.getCheckedChipId();
            throw null;
        }
    }

    @Override
    public final void end() {
        // Releases state 5 on the launcher first; pending dialogs are shown only if the launcher
        // is still active and running afterwards.
        DnaLauncher launcher = ((LauncherRef) this.target).launcher;
        int onlyFlag = DnaLauncher.NO_FLAGS;
        launcher.releaseState(5);
        if (launcher.isActiveAndRunning()) {
            launcher.showPendingDialogs();
        }
    }

    /** The one-value callback form (e.g. an inserted item); same as onEvent. */
    @Override
    public final void accept(Object obj) {
        onEvent(obj);
    }

    /**
     * Kind 7 refreshes the content of the item holder wrapped in a MultiHolder2, kind 8 counts
     * down a reload, kind 9 builds a new home layout around the inserted parent item, and every
     * other kind refreshes the target ItemHolder's content.
     */
    public final void onEvent(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 7:
                LauncherItemEntity addedItem = (LauncherItemEntity) obj;
                ((ItemHolder) ((MultiHolder2) target).value).content.refresh();
                return;
            // Kind 8 instances are created in the kind 9 branch with that manager as target, so
            // target.target is the reload DynamicHolder; each inserted app decrements its counter
            // once.
            case 8:
                LauncherItemEntity listElement = (LauncherItemEntity) obj;
                ((ReleaseCounter) ((DynamicHolder) ((ManagerImpl) target).target).primary).decrementAndNotify();
                return;
            case 9:
                // Kind 9: obj is the parent item that was just inserted; an agenda meta item is
                // created on the parent's page using the dock column count from the settings.
                LauncherItemEntity parent = (LauncherItemEntity) obj;
                String agenda = CoreApplication.instance.getString(R.string.agenda);
                ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class);
                LauncherItemEntity item = ItemFactory.createMetaItem(parent.id, parent.screen, 50001, agenda, 0, (Integer) ((CachedResourceValue) ((TaggedHolder3) settings.dockColumnsSource.get()).primary).getValue(), 1);
                DynamicHolder reloadState = (DynamicHolder) target;
                ExpandableDialogController dialogController = (ExpandableDialogController) reloadState.secondary;
                GridLayoutResult layoutResult = (GridLayoutResult) dialogController.target;
                ((HomeMetadataRepository) dialogController.secondary).insert(item, new ItemCallbackAdapter(this));
                // The number of grid cells taken by the agenda item; app items are indexed after
                // it, so with spanH 4 and spanV 2 the first app gets metaIndex 8 and the second
                // gets 9.
                int size = (((int) item.spanH) * ((int) item.spanV));
                for (int i2 = 0; i2 < ((ArrayList) layoutResult.second).size(); i2++) {
                    LauncherActivityInfo info = (LauncherActivityInfo) ((ArrayList) layoutResult.second).get(i2);
                    LauncherItemEntity appItem = ItemFactory.createFromLauncherActivity(parent.id, parent.screen, info);
                    appItem.metaIndex = size + i2;
                    ((HomeMetadataRepository) dialogController.secondary).insert(appItem, new ManagerImpl(8, this));
                }
                ArrayList systemItems = new ArrayList();
                for (int i3 = 0; i3 < ((List) layoutResult.third).size(); i3++) {
                    // System apps are not inserted here; they are built with container -2, screen
                    // 5000 and metaIndex -2 and collected for showDialog.
                    LauncherItemEntity systemItem = ItemFactory.createFromLauncherActivity(-2L, 5000, (LauncherActivityInfo) ((List) layoutResult.third).get(i3));
                    systemItem.metaIndex = -2;
                    systemItems.add(systemItem);
                }
                // With no system apps, the counter is decremented right away; otherwise showDialog
                // receives a MultiHolder2 holding this.
                if (systemItems.isEmpty()) {
                    ((ReleaseCounter) reloadState.primary).decrementAndNotify();
                } else {
                    // The group's index follows the agenda cells and the apps; for example, 8
                    // cells plus 3 apps gives 11.
                    ErrorHandler2.showDialog(null, parent.id, parent.screenIndex, CoreApplication.instance.getString(R.string.system_apps), ((ArrayList) layoutResult.second).size() + size, systemItems, new MultiHolder2(5, this));
                }
                if (!((ArrayList) layoutResult.fourth).isEmpty()) {
                    ArrayList launcherItems = new ArrayList();
                    for (int i4 = 0; i4 < ((ArrayList) layoutResult.fourth).size(); i4++) {
                        LauncherItemEntity launcherItem = ItemFactory.createFromLauncherActivity(-2L, 5000, (LauncherActivityInfo) ((ArrayList) layoutResult.fourth).get(i4));
                        launcherItem.metaIndex = -2;
                        launcherItems.add(launcherItem);
                    }
                    // The launcher group takes the slot after the system-app group (12 in the
                    // example above) and is placed using the parent's containerId rather than its
                    // screenIndex.
                    ErrorHandler2.showDialog(null, parent.id, parent.containerId, "launchers", ((ArrayList) layoutResult.second).size() + size + 1, launcherItems, new ItemCallbackAdapter(this));
                }
                return;
            default:
                // In this default case obj is not read; only the target holder's content is
                // refreshed.
                LauncherItemEntity loadedItem = (LauncherItemEntity) obj;
                ((ItemHolder) target).content.refresh();
                return;
        }
    }

    /**
     * Kind 0 forwards to the runner's fetch callback and then flushes the store, as in onValue;
     * other kinds post the move callback's work to the category list view so it runs on that
     * view's UI thread.
     */
    public final void onDispatch(AppCategory categoryEntry) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                TaskRunner2 runner = (TaskRunner2) target;
                ((CategoryFetchCallback) runner.fourthArg).onDispatch(categoryEntry);
                ((AppCategoryStore) runner.firstArg).store.flush();
                return;
            default:
                CategoryActionCallback moveCallback = (CategoryActionCallback) ((CategoryReorderCallback) target).callback;
                moveCallback.page.categoryList.post(new fc7(moveCallback, categoryEntry, false, 27));
                return;
        }
    }

    @Override
    public final Object get() {
        // Builds a new PurchaseCallback on every call, using the context held by the context
        // source.
        return new PurchaseCallback((Context) ((ContextSource) this.target).context, new Dispatcher(24), new AdEventListener(22), false, 27);
    }

    @Override
    public final View getRoot() {
        return (FontAwareTextView) this.target;
    }

    @Override
    public final void refresh() {
        // The refresh is posted to the main thread instead of running on the calling thread.
        ThreadUtils.runOnMain(new DelayedRunnable(2, this));
    }

    @Override
    public final void setFlags(int i) {
        ((ContentInfo.Builder) this.target).setFlags(i);
    }

    /**
     * Valid only for instances built with a java.lang.reflect.Type as target.
     */
    public final Type getType() {
        return (Type) this.target;
    }

    @Override
    public final void onResponse2(Cancellable call, TaggedValue response) {
        // Success is decided by the response tag; a failed response completes the future
        // exceptionally with an ApiException wrapping the whole response, not just its value.
        boolean isSuccess = response.tag.isSuccessful();
        CompletableFuture futureResult = (FutureResult) this.target;
        if (isSuccess) {
            futureResult.complete(response.value);
        } else {
            futureResult.completeExceptionally(new ApiException(response));
        }
    }

    /**
     * Returns the future at once; the call is enqueued with a callback holding that future, and
     * completion happens there.
     */
    public final Object awaitAsync(AsyncCall sink) {
        FutureResult futureResult = new FutureResult(sink);
        sink.enqueue(new TaggedCallback(9, futureResult));
        return futureResult;
    }

    /**
     * Returns a cached icon, or null while it is unknown or still loading; a null key or a closed
     * session always gives null.
     */
    public final Drawable loadIcon(String str) {
        Session session = ((LauncherLayout) this.target).profileTracker;
        if (!session.closed && str != null) {
            // Keys that contain this marker never load a real icon; they get the shared
            // placeholder only when the component resolves.
            if (str.contains("|com.module.desk.fixture.bulk/")) {
                return session.resolveComponent(str) != null ? Session.PLACEHOLDER : null;
            }
            Drawable drawable = session.icons.get(str);
            if (drawable != null) {
                // EMPTY marks a key already known to have no icon, and it is reported to callers
                // as null.
                return drawable != Session.EMPTY ? drawable : null;
            }
            LauncherAppItem entry = session.resolveComponent(str);
            // pendingKeys.add returns false for a key that is already loading, so each key starts
            // at most one load at a time.
            if (entry != null && session.pendingKeys.add(str)) {
                DispatchConsumer2 consumer = new DispatchConsumer2(4, session, str);
                ComponentContext context = (ComponentContext) session.host;
                ExecutorHolder logSink = ThreadUtils.mainHandler;
                TaskDispatcher2 componentKey = new TaskDispatcher2(2);
                componentKey.secondary = new ThemedSessionTask(entry, context, str);
                componentKey.primary = new DrawableConsumer(2, consumer);
                // The load runs the themed task for the resolved entry and hands the result to
                // DispatchConsumer2, built with the session and the key.
                componentKey.start();
            }
        }
        // Null here also covers the first request for a key whose load has just started.
        return null;
    }

    @Override
    public final void onFailure2(Cancellable call, Throwable th) {
        ((FutureResult) this.target).completeExceptionally(th);
    }

    /**
     * Sets the built view as the dialog's content only when an owner is given, the fragment is
     * ready and a dialog exists; a view that already has a parent is logged as an error instead.
     */
    public final void onShow(Object obj) {
        androidx.lifecycle.LifecycleOwner sender = (androidx.lifecycle.LifecycleOwner) obj;
        DialogFragmentBase dialogFragmentBase = (DialogFragmentBase) this.target;
        if (sender != null && dialogFragmentBase.ready) {
            View buildView = dialogFragmentBase.buildView();
            if (buildView.getParent() == null) {
                if (dialogFragmentBase.dialog != null) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(3)) {
                        Objects.toString(dialogFragmentBase.dialog);
                    }
                    dialogFragmentBase.dialog.setContentView(buildView);
                    return;
                }
                return;
            }
            Logger4.error("DialogFragment can not be attached to a container view");
        }
    }
    
    /**
     * If the panel's current window is not the model's active session, the list is rebuilt from
     * position 0; otherwise the sidebar refreshes unless its side is "none".
     */
    public void applyPreference() {
        TerminalPanel app = (TerminalPanel) this.target;
        CliWindowPanel navPanel = app.sidebar;
        if (app.currentWindow != app.model.getActiveSession()) {
            app.updateList(0, 0, true);
        } else if (!navPanel.side.equals("none")) {
            navPanel.refresh();
        }
    }

    @Override
    public final void accept(EntitlementState event) {
        NetworkSyncController controller = (NetworkSyncController) this.target;
        BoolPair pair;
        try {
            boolean valid = LauncherUtils3.resolveDebugPlan((Context) controller.context, "billing_callback").isEnabled();
            // The second flag records that the status was resolved; a thrown exception yields
            // (false, false), meaning not pro and not resolved.
            pair = new BoolPair(valid, true);
        } catch (Exception unused) {
            pair = new BoolPair(false, false);
        }
        boolean proStatus = pair.first;
        boolean proResolved = pair.second;
        boolean ready;
        boolean failed;
        // The old values are read and the new ones written under one lock, so two concurrent
        // callbacks cannot both see the same previous state.
        synchronized (controller) {
            ready = controller.ready;
            controller.ready = proStatus;
            controller.deferred = proResolved;
            failed = controller.failed;
        }
        // True only on a change from not ready to pro, for an active event whose receipt is not
        // "entitlement_cache"; for example, a previous ready of false with a cached receipt gives
        // false.
        boolean isNewlyUnlocked = !ready && proStatus && event.active && !"entitlement_cache".equals(event.receipt);
        if (controller.listener != null) {
            ThreadUtils.runOnMain(new ActionRunnable10(controller, event, proStatus, isNewlyUnlocked));
        }
        watchNetwork:
        {
            if (proStatus || event.active) {
                // Setting retryScheduled makes the busy checks below refuse any later network
                // registration.
                synchronized (controller) { controller.retryScheduled = true; }
                controller.unregisterNetworkCallback();
                ThreadUtils.cancelRunnable(controller.retryRunnable);
            } else {
                CheckResult gate = LauncherUtils3.resolveDebugPlan((Context) controller.context, "startup_network_retry_gate");
                boolean busy;
                synchronized (controller) {
                    // Checked once without registering anything, so the common case skips the
                    // connectivity lookup.
                    busy = controller.networkWatching || controller.retryScheduled;
                }
                if (!busy && gate != null && !event.active) {
                    String reason = gate.reason;
                    // Only wait for the network when the check failed for lack of a verified token.
                    if (("missing_token".equals(reason) || "play_direct_unverified_free".equals(reason)) && !gate.consumed && !gate.isEnabled()) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) controller.context).getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            NetworkCallbackDispatcher networkCallback = new NetworkCallbackDispatcher(0, controller);
                            synchronized (controller) {
                                // Checked again under the lock because another thread may have
                                // registered since the first check; breaking out skips the rest of
                                // the block and goes on to the restamp logic.
                                if (controller.networkWatching || controller.retryScheduled) {
                                    break watchNetwork;
                                }
                                controller.networkWatching = true;
                                controller.connectivityManager = connectivityManager;
                                controller.networkCallback = networkCallback;
                            }
                            try {
                                connectivityManager.registerDefaultNetworkCallback(networkCallback);
                            } catch (RuntimeException unused2) {
                                // Rolls the fields back after a failed registration, so a later
                                // callback can try again.
                                synchronized (controller) { controller.networkWatching = false; controller.connectivityManager = null; controller.networkCallback = null; }
                                break watchNetwork;
                            }
                            // Reports the currently active network right away, with the reason
                            // "active_network_validated".
                            controller.onNetworkAvailable(connectivityManager.getActiveNetwork(), "active_network_validated");
                        }
                    }
                }
            }
        }
        // skip is true when shouldSkipRestamp returns false; in that case the controller's state
        // is reset with "premium_confirmed" and two tasks are posted to the main thread.
        boolean skip = !WallpaperStateUtils.shouldSkipRestamp(proStatus, proResolved, failed);
        if (skip) {
            controller.resetState("premium_confirmed");
            ThreadUtils.runOnMain(new LauncherTask(5, this));
            ThreadUtils.runOnMain(new ActionRunnable(controller, 0));
        }
        if (!skip) {
            boolean restart;
            synchronized (controller) {
                // Re-evaluated under the lock from the controller's current fields; a restart
                // happens only if the controller had failed, and its progress flags and last
                // result are cleared first.
                restart = WallpaperStateUtils.shouldSkipRestamp(controller.ready, controller.deferred, controller.failed) && controller.failed;
                if (restart) {
                    controller.failed = false;
                    controller.restored = false;
                    controller.inProgress = false;
                    controller.resultHandled = true;
                    controller.lastResult = null;
                }
            }
            if (restart) {
                // Started outside the lock, after the flags have been cleared.
                controller.startIfReady();
            }
        }
        // Runs on every call, whatever happened above.
        controller.loadConsentForm();
    }

    @Override
    public final void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.target).setExtras(bundle);
    }

    @Override
    public final void onItemClick(View view) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 6: {
                SettingsPage2 bindingInfo = (SettingsPage2) target;
                ClassicSettings settings = SettingsPage2.getSettings();
                CachedResourceValue folderShape = settings.folderShape;
                FolderShapeBinding shapes = (FolderShapeBinding) bindingInfo.binding;
                // Maps the clicked button to a shape value; any view other than the five named
                // buttons stores "follow".
                folderShape.setValue(view == shapes.squircleButton ? "squircle" : view == shapes.roundedSquareButton ? "rounded_square" : view == shapes.squareButton ? "square" : view == shapes.squareAbsButton ? "square_abs" : view == shapes.circleButton ? "circle" : "follow");
                // The key change is reported before the shape state is refreshed from the new
                // value.
                bindingInfo.reportKeyChange(settings.folderShape.key);
                bindingInfo.updateFolderShapeState();
                return;
            }
            default: {
                SettingsPage page = (SettingsPage) target;
                // The override is three-way: forcePro gives FORCE_PRO, the forceFreeStatus button
                // gives FORCE_FREE, and any other view gives FOLLOW.
                if (view == ((DebugMemberStatusBinding) page.binding).forcePro) {
                    ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class).getClass();
                    LauncherPrefs.setDebugMemberStatusOverride("FORCE_PRO");
                } else {
                    DnaSettingRadioButton dnaSettingRadioButton = ((DebugMemberStatusBinding) page.binding).forceFreeStatus;
                    LauncherPrefs launcherPrefs = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
                    if (view == dnaSettingRadioButton) {
                        launcherPrefs.getClass();
                        LauncherPrefs.setDebugMemberStatusOverride("FORCE_FREE");
                    } else {
                        launcherPrefs.getClass();
                        LauncherPrefs.setDebugMemberStatusOverride("FOLLOW");
                    }
                }
                page.updateDebugMemberStatus();
                Context context = page.getContext2();
                // The settings controller is updated only when the page is hosted in
                // LauncherSettings and that controller is not null.
                if (context instanceof LauncherSettings) {
                    SettingsController2 pageManager = ((LauncherSettings) context).controller;
                    if (pageManager != null) {
                        pageManager.update();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
