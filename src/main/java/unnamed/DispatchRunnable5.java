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
    public final int taskId;
    public final Object owner;
    /**
     * The meaning of owner and payload depends on taskId. payload is not final because task 14
     * reuses it to hold the task currently running.
     */
    public Object payload;

    /**
     * The panel argument is not stored. Only the binding and the settings are used, by task 22.
     */
    public DispatchRunnable5(ThemePreviewFragment panel, MinimalSettingsBinding binding, HomeSettings settings) {
        taskId = 22;
        payload = binding;
        owner = settings;
    }

    private final void runGuarded() {
        try {
            ((Runnable) owner).run();
        } catch (Throwable e) {
            // scheduleNext runs exactly once, on both the throwing path and the normal path, and
            // always under the executor's lock. The original Throwable is rethrown after it.
            synchronized (((SerialExecutor) payload).lock) {
                ((SerialExecutor) payload).scheduleNext();
            }
            throw e;
        }
        synchronized (((SerialExecutor) payload).lock) {
            ((SerialExecutor) payload).scheduleNext();
        }
    }

    private final void cacheResult() {
        WorkProcessor processor = ((ForegroundWorkDispatcher) owner).workManager.processor;
        String workSpecId = (String) payload;
        androidx.work.impl.model.WorkSpec workSpec;
        // The running worker is looked up under the processor lock, and that lock is released
        // before the dispatcher lock is taken. The two locks are never held at the same time. If
        // no worker is running for the id, nothing is tracked.
        synchronized (processor.lock) {
            androidx.work.impl.WorkerWrapper worker = processor.getRunningWorker(workSpecId);
            if (worker != null) {
                workSpec = worker.getWorkSpec();
            } else {
                workSpec = null;
            }
        }
        // Only work with constraints needs to be tracked.
        if (workSpec != null && !ClampUtils.areEqual(androidx.work.Constraints.NONE, workSpec.constraints)) {
            // Both maps are keyed by the same generational id and are written under one lock, so
            // the tracked spec and its listener job are always added together.
            synchronized (((ForegroundWorkDispatcher) owner).lock) {
                ((ForegroundWorkDispatcher) owner).workSpecsById.put(androidx.work.impl.model.WorkSpecKt.generationalId(workSpec), workSpec);
                ForegroundWorkDispatcher dispatcher = (ForegroundWorkDispatcher) owner;
                kotlinx.coroutines.Job job = androidx.work.impl.constraints.WorkConstraintsTrackerKt.listen(dispatcher.constraintsTracker, workSpec,
                        dispatcher.taskExecutor.getTaskCoroutineDispatcher(), dispatcher);
                ((ForegroundWorkDispatcher) owner).trackedJobs.put(androidx.work.impl.model.WorkSpecKt.generationalId(workSpec), job);
            }
        }
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // The widget is added with the source "pin_request" at the first available
                // position.
                LauncherWidgetBase widget = (LauncherWidgetBase) ((DispatchRunnable3) owner).target;
                PinItemBuilder request = PinItemRequest.fromProviderInfo((AppWidgetProviderInfo) payload);
                request.source = "pin_request";
                request.locationMode = "first_available";
                LauncherWidgetBase.addWidget(widget, new PinItemRequest(request));
                return;
            }

            case 1: {
                HashMap availableCallbacks = PrivateSpaceHelper.availableCallbacks;
                String callbackId = (String) payload;
                // Cancellation happens only when the pending check, which is given this runnable
                // and the id, returns true.
                if (PrivateSpaceHelper.isCurrentTask(availableCallbacks, callbackId, this, true)) {
                    PrivateSpaceHelper.cancelAvailable((Context) owner, callbackId);
                }
                return;
            }

            case 2: {
                PurchaseSession session = (PurchaseSession) owner;
                String token = ((PendingPurchase) payload).token;
                Application application = session.application;
                PendingPurchase stored = PendingPurchaseStore.loadPending(application);
                // The stored pending purchase is cleared only when it is valid and has this same
                // token, so a pending entry for another purchase survives.
                if (stored != null && stored.isValid() && TextUtils.equals(stored.token, token)) {
                    PendingPurchaseStore.clear(application, token);
                }
                // The session token is reset only when it still matches, so a newer purchase
                // started since then keeps its token. The active request and listener are always
                // cleared.
                if (TextUtils.equals(session.pendingToken, token)) {
                    session.pendingToken = null;
                }
                session.activeRequest = null;
                session.activeListener = null;
                return;
            }

            case 3:
                ((ValueConsumer) payload).accept(owner);
                return;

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

            case 5: {
                ResourceDao dao = (ResourceDao) ((ShortcutDao) owner).dao;
                String value = (String) payload;
                RoomDatabase db = dao.database;
                // The database is checked before the statement is acquired. The statement goes
                // back to the pool in the outer finally, even if the transaction throws.
                db.assertNotSuspendingTransaction();
                // "DELETE FROM resources WHERE icon_pack_pkg = ?"
                SqlQueryProvider statement = dao.statementMode3;
                SqlStatement acquired = statement.acquire();
                // A null value is bound as SQL NULL, because the statement is not given a null
                // string.
                if (value == null) {
                    acquired.bindNull(1);
                } else {
                    acquired.bindString(1, value);
                }
                try {
                    db.beginTransaction();
                    try {
                        acquired.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        // If executeUpdateDelete throws, endTransaction runs without
                        // setTransactionSuccessful, and the update is rolled back.
                        db.endTransaction();
                    }
                } finally {
                    statement.release(acquired);
                }
                return;
            }

            case 6:
                ((DispatchReceiver) owner).onDispatch((ExecutorDispatcher) payload);
                return;

            case 7: {
                SubscriptionQuery host = ((RevenueActivity) owner).billingManager;
                if (host != null) {
                    String token = ((PendingPurchase) payload).token;
                    PendingPurchaseStore.clear((Context) host.context, token);
                }
                return;
            }

            case 8: {
                AnalyticsParam[] billingParams = new AnalyticsParam[3];
                RevenueCallback rc = (RevenueCallback) owner;
                // The in-flight flag is cleared before the result is logged.
                rc.activity.resumeScheduled = false;
                String source = rc.placement;
                billingParams[0] = new AnalyticsParam("source", source, null, null);
                String attempt = String.valueOf(rc.requestCode);
                billingParams[1] = new AnalyticsParam("attempt", attempt, null, null);
                // A null payload is logged as "false".
                String proVerified = String.valueOf(Boolean.TRUE.equals((Boolean) payload));
                billingParams[2] = new AnalyticsParam("is_pro_verified", proVerified, null, null);
                RevenueActivity.logBillingEvent("purchase_reconcile_result", null, billingParams);
                return;
            }

            case 10: {
                ((SearchBarWidget) owner).presenter.onAppRemoved((LauncherActivityInfo) payload);
                return;
            }

            case 12: {
                String query = (String) payload;
                ActionRunnable14 loader = (ActionRunnable14) ((GradientRenderer) owner).owner;
                // The refresh happens only if both the query and the loader's generation still
                // match the current search.
                if (TextUtils.equals(query, (String) loader.target)) {
                    int gen = loader.value;
                    SearchSuggestionsPanel panel = (SearchSuggestionsPanel) loader.payload;
                    if (gen == panel.requestCounter) {
                        panel.requestWebSuggestions(gen, query, loader.flag);
                    }
                }
                return;
            }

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
                    // The allowed sources are checked again when suggestions arrive, because the
                    // launcher state or source settings may have changed since the fetch began. If
                    // neither source is allowed, the result list is empty.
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
                    if (!primaryEnabled && !secondaryEnabled) {
                        results = Collections.EMPTY_LIST;
                    } else {
                        results = PendingSearchHelper.filterSuggestions(payloads, query, primaryEnabled, secondaryEnabled);
                    }
                    panel.showWidgetSuggestions(entry.position, query, results, entry.enabled);
                    // The widgets section is hidden only when at least one suggestion is shown.
                    if (!results.isEmpty()) {
                        panel.hideWidgetsSection();
                    }
                }
                return;
            }

            case 14: {
                try {
                    drainQueue();
                    return;
                } catch (Error failure) {
                    synchronized (((SerialWorkerOwner) owner).queue) {
                        ((SerialWorkerOwner) owner).state = 1; // back to IDLE
                    }
                    throw failure;
                }
            }

            case 15: {
                runGuarded();
                return;
            }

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
                // A failure is handled only for the current request id. Callbacks from an earlier
                // load attempt change nothing.
                if (requestId == loader.requestId) {
                    AdManager recorder = DefaultHolder.DEFAULT;
                    AdPlacement placement = BannerAdManager.bannerPlacement;
                    LoadAdError.ErrorCode code = error.getCode();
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

            case 17: {
                if (owner instanceof SurfaceEffectsFragment) {
                    // A surface effect row was clicked: an effect the device can't show yet asks
                    // for what it needs; otherwise it becomes the current effect.
                    SurfaceEffectsFragment effects = (SurfaceEffectsFragment) owner;
                    int mode = ((PageState) ((DnaSettingCheckableItemView) payload).setting).index;
                    Context context = effects.getContext2();
                    EffectAvailability availability = GlanceUtils.checkWallpaperRequirement(mode,
                            HomeLayoutState.capture(context, AppUtils3.isCrossWindowBlurEnabled(context)));
                    if (mode != effects.currentEffect && !availability.available) {
                        effects.showRequirementDialog(mode, availability.requirement);
                    } else {
                        effects.currentEffect = mode;
                        MiscUtils.getSettings().surfaceEffect.setValue(mode);
                        effects.refreshEffectStates();
                    }
                    return;
                }
                return;
            }

            case 18: {
                for (RemoteListener listener : (ArrayList<RemoteListener>) payload) {
                    Bitmap bitmap = (Bitmap) owner;
                    if (Build.VERSION.SDK_INT >= 33) {
                        listener.onPreviewBitmap(bitmap);
                    }
                }
                // Listeners are called only on API 33 and above. On older versions the list is
                // walked, but nothing is delivered.
                return;
            }

            case 19: {
                cacheResult();
                return;
            }

            case 20: {
                SettingsData info = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById((String) payload);
                // The lookup result is posted to the main thread as task 21.
                ThreadUtils.runOnMain(new DispatchRunnable3(21, this, info));
                return;
            }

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

            case 23: {
                TaskRunner2 task = (TaskRunner2) owner;
                ThemePreviewFragment panel = (ThemePreviewFragment) task.firstArg;
                // The applying flag (pendingReload, set by ThemePreviewTask kind 5) is cleared on both
                // success and failure. UI feedback is shown only while the page and activity live.
                panel.pendingReload = false;
                AppController data = (AppController) payload;
                if (!data.suppressed) {
                    if (!panel.destroyed && !panel.isActivityGone()) {
                        panel.setLoading(false);
                        ToastUtil.show(R.string.apply_failed_try_again);
                    }
                } else {
                    Context context = (Context) task.secondArg;
                    Set keys = (Set) data.view;
                    // If the panel can no longer take the changed keys, they are applied straight
                    // to SettingsStore, so the change still takes effect.
                    if (!keys.isEmpty()) {
                        AppUiHelper.markEnabledPackages(keys);
                        if (!panel.destroyed && !panel.isActivityGone()) {
                            panel.applyChangedKeys(keys);
                        } else {
                            SettingsStore.notifyChanged(context, keys);
                        }
                    }
                    ToastUtil.show(R.string.launcher_studio_theme_applied);
                    Activity activity = (Activity) task.fourthArg;
                    LauncherSettings.notifyThemeChanged();
                    // The host activity is finished unless it is LauncherSettings itself. A null
                    // subject falls back to the activity found from the panel's context.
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

            case 27: {
                Bitmap source = (Bitmap) payload;
                ActionPayload payload0 = (ActionPayload) owner;
                ValuePresenter presenter = (ValuePresenter) payload0.presenter;
                // Only show the bitmap if it still belongs to the current request.
                if (presenter.released || payload0.requestId != presenter.requestCounter
                        || (Bitmap) payload0.sourceBitmap != presenter.wallpaperBitmap) {
                    WallpaperEditorFragment.recycleQuietly(source);
                } else if (source != null) {
                    Bitmap old = presenter.displayBitmap;
                    presenter.displayBitmap = source;
                    ((WallpaperPageBinding) presenter.binding).cropView.setDisplayBitmap(source);
                    // The old display bitmap is recycled only when it is a different object, so
                    // the bitmap that was just set is never recycled.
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

            default: {
                WallpaperCatalog catalog = WallpaperCatalog.INSTANCE;
                Context context = (Context) payload;
                CatalogSnapshot snapshot = WallpaperCatalog.loadCached(context);
                ArrayList curated = (ArrayList) snapshot.items;
                boolean empty = curated.isEmpty();
                PagerController2 fragment = (PagerController2) owner;
                List loaded = null;
                // When the cache has items, they are shown at once and refreshed only if the
                // snapshot is stale. The refresh is posted only when it returns at least one item.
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
                        // If loadAll throws, loaded stays null and null is still posted, so the
                        // fragment is always called back.
                        loaded = catalog.loadGroups(context);
                    } catch (Exception e) {
                        // best effort
                    }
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
        // Works as the serial worker of the owner's queue. Only one drain loop may run at a time:
        // the claim below is made once, under the queue lock, and a caller that finds the state
        // already RUNNING (4) leaves without running anything.
        boolean interrupted = false;
        boolean iAmWorker = false;
        try {
            ArrayDeque queue;
            while (true) {
                queue = ((SerialWorkerOwner) owner).queue;
                synchronized (queue) {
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
                    // The polled task is stored in payload so that toString can report it as the
                    // running task. The finally block clears it after each task, so a null payload
                    // means no task is currently running.
                    payload = (Runnable) ((SerialWorkerOwner) owner).queue.poll();
                    if (payload == null) {
                        ((SerialWorkerOwner) owner).state = 1;
                        break;
                    }
                }
                // Thread.interrupted() clears the interrupt flag, so an interrupt seen by one task
                // does not carry over into the next. The OR keeps a record of it so it can be
                // restored when the loop ends.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) payload).run();
                } catch (RuntimeException e) {
                    SerialWorkerOwner.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) payload, e);
                } finally {
                    payload = null;
                }
            }
            // Restores the interrupt that was cleared between tasks, on both the normal exit and
            // the throwing exit.
            if (interrupted) Thread.currentThread().interrupt();
        } catch (Throwable t) {
            if (interrupted) Thread.currentThread().interrupt();
            throw t;
        }
    }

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
        Uri uri;
        try {
            // The authority must match the provider declared for this package. getUriForFile
            // throws IllegalArgumentException for a file outside the provider's configured paths.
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
        // The URI is also put in ClipData, so the read grant from the flag reaches the activity
        // that receives the intent.
        intent.setClipData(ClipData.newUri(activity.getContentResolver(), cached.getName(), uri));
        // The flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
        intent.addFlags(1);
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
            if (info == null) continue;
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo == null || TextUtils.isEmpty(activityInfo.packageName)) continue;
            activity.grantUriPermission(info.activityInfo.packageName, uri, 1);
        }
        Intent chooser = Intent.createChooser(intent,
                activity.getString(R.string.launcher_studio_theme_share_chooser_title));
        // The chooser carries the read grant as well, because it is the intent that is actually
        // started.
        chooser.addFlags(1);
        try {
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

    private void applyPreview() {
        ((ValuePresenter) ((TaskRunnable7) owner).target).setBusy(false);
        GestureTracker tracker = (GestureTracker) payload;
        synchronized (AppUtils6.class) {
            // The shared static instance is replaced under the class lock, so that other code
            // synchronizing on AppUtils6.class sees either the old value or the new one.
            AppUtils6.sInstance = tracker;
        }
        ValuePresenter page = (ValuePresenter) ((TaskRunnable7) owner).target;
        Context context = page.getHostContext();
        // Inside LauncherSettings the title is set on the activity. Otherwise the page shows the
        // title itself.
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
        StateHolder2 result = (StateHolder2) payload;
        ValuePresenter presenter = (ValuePresenter) ((WallpaperDownloadHolder) owner).presenter;
        // The progress indicator is hidden first, so that it is cleared on every path, including
        // failure and a released presenter.
        presenter.setProgress(0, false);
        if (presenter.released || ValuePresenter.isGone(presenter)) {
            // A presenter that is released or gone will not use the bitmap, so it is recycled
            // right away.
            if (result != null) {
                ((Bitmap) result.data).recycle();
            }
            return;
        }
        if (result != null) {
            // Both bitmaps held so far are recycled before the new one is stored, so the crop view
            // never keeps a reference to a recycled bitmap.
            WallpaperEditorFragment.recycleQuietly(presenter.displayBitmap);
            presenter.displayBitmap = null;
            Bitmap previous = presenter.wallpaperBitmap;
            if (previous != null && !previous.isRecycled()) {
                presenter.wallpaperBitmap.recycle();
            }
            presenter.wallpaperBitmap = (Bitmap) result.data;

            ThemeWallpaperCropView cropView = ((WallpaperPageBinding) presenter.binding).cropView;
            DisplayMetrics metrics = presenter.getHostContext().getResources().getDisplayMetrics();
            int height = metrics.heightPixels;
            // The crop ratio follows the screen's width to height. For example, 1080 x 2400 gives
            // 0.45. A height of 0 or less falls back to 0.5625, which is 9:16.
            float ratio = height <= 0 ? 0.5625F : (float) metrics.widthPixels / height;
            cropView.setCropAspectRatio(ratio);

            ((WallpaperPageBinding) presenter.binding).cropView.setBitmap(presenter.wallpaperBitmap);

            int pendingCrop = presenter.value;
            // Only a positive pending crop is applied.
            if (pendingCrop > 0) {
                ValuePresenter.commit(presenter, pendingCrop);
            }
            Logger2 palette = (Logger2) result.extra;
            if (palette != null) {
                int brightText = ValuePresenter.adjustColor(palette.code);
                presenter.setAccentColor(brightText);
                Context context = presenter.getHostContext();
                if (context instanceof LauncherSettings) {
                    LauncherSettings activity = (LauncherSettings) context;
                    // The status color is adjustColor applied a second time, to a value that has
                    // already been adjusted once.
                    int statusColor = ValuePresenter.adjustColor(brightText);
                    activity.updatePageColor(statusColor);
                }
                ((WallpaperPageBinding) presenter.binding).colorPreview.setBackground(
                        ValuePresenter.roundedBackground(ColorMath.withAlpha(brightText, 184), 14.0F));
            }
            return;
        }
        // A null result means loading failed. The user is told, and the wallpaper is reset.
        ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
        presenter.resetWallpaper();
    }

    @Override
    public String toString() {
        // Only the queue worker has a custom description. A non-null payload is the task currently
        // running; otherwise the owner's state is shown by name.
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
     * The boolean argument is ignored. Only taskId, payload and owner are kept.
     */
    public DispatchRunnable5(Object payload, Object owner, boolean unused, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Creates the queue worker (task 14). payload starts as null, which toString reads as not
     * running.
     */
    public DispatchRunnable5(SerialWorkerOwner executor) {
        taskId = 14;
        this.owner = executor;
    }

    public DispatchRunnable5(int taskId, Object owner, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }
}
