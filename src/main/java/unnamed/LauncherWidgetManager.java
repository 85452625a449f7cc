/*
 * Hosts a launcher activity's home-screen app widgets. It allocates ids from a WidgetHost and
 * binds them through AppWidgetManager, either directly or through the system bind dialog, and
 * opens configuration through WidgetConfigProxyActivity. It sizes widgets with option bundles and
 * checks stored widget items against the installed providers to decide whether each stays live or
 * becomes a placeholder. Binding attempts are WidgetBinding sessions keyed by widget id in
 * sessionsByWidgetId, guarded by synchronized(this); takeCallback hands each session's callback
 * out at most once. Separately, one persisted legacy shortcut operation is reloaded and validated
 * in onCreate, advanced by onActivityResult and cleared by compare-and-clear under
 * LegacyShortcutOperationStore.LOCK.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SizeF;
import android.view.ViewParent;

import com.lanravik.adapter.home.manager.detail.widget.WidgetConfigProxyActivity;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle callbacks from the hosting activity drive this manager: onCreate registers the result
 * launcher, receivers and delayed restore task, and onDestroy cancels, unregisters and stops them,
 * leaving appWidgetHost null.
 */
public final class LauncherWidgetManager implements LifecycleListener {

    /**
     * Initial value of widgetId, and the id reportTerminal records when it is called without a
     * binding.
     */
    private static final int PLACEHOLDER_HOST_ID = -1;

    /**
     * onActivityResult returns at once for any other request code, so only this code reaches the
     * shortcut-operation handling.
     */
    private static final int OPERATION_REQUEST_CODE = 23089;

    /**
     * Both AppWidgetManager and the WidgetHost (host id 777) are built from the application
     * context; every widget id this class allocates or deletes goes through that one host.
     */
    public LauncherWidgetManager(BaseActivity context) {
        this.context = context;
        appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        appWidgetHost = new WidgetHost(context.getApplicationContext(), 777);
    }

    /**
     * Starts a widget binding session: it allocates an id, records a WidgetBinding, then finishes
     * at once, opens configuration, or asks the user through the system bind dialog, depending on
     * what the system allows.
     */
    public void bindWidget(PinItemRequest request) {
        ResultCallback5 callback = request.stateListener;
        AppWidgetProviderInfo provider = request.appWidgetProviderInfo;
        if (provider == null) {
            // With no provider there is no binding, so markFailed reports with a null binding and
            // reportTerminal falls back to this sourceKey for the source name.
            sourceKey = request.source;
            markFailed(null, WidgetBindStatus.PROVIDER_MISSING);
            // takeCallback(null) returns null inside markFailed, so the request's callback must be
            // told here directly.
            if (callback != null) callback.onDetached(WidgetBindStatus.PROVIDER_MISSING);
            return;
        }
        // After onDestroy the host is null and the request is dropped without any callback.
        if (appWidgetHost == null) return;
        startListening();
        int hostId = appWidgetHost.allocateAppWidgetId();
        String source = request.source;
        int slotIndex;
        // Maps the request source to a slot index, e.g. "pin_request" gives 3 and an unknown or
        // null source gives 1; the literal-first equals calls accept a null source.
        if ("drag_preview".equals(source)) {
            slotIndex = 2;
        } else if ("pin_request".equals(source)) {
            slotIndex = 3;
        } else if ("restore_placeholder".equals(source)) {
            slotIndex = 4;
        } else if ("debug".equals(source)) {
            slotIndex = 5;
        } else {
            slotIndex = 1;
        }
        WidgetBinding binding;
        // The session map, sessionSeq and activeSessionCount are shared with the synchronized
        // helpers, so the session is created and registered under the same monitor; sessionSeq++
        // gives each binding its own number starting at 1.
        synchronized (this) {
            binding = new WidgetBinding(sessionSeq++, hostId, provider, callback, slotIndex,
                    buildOptions(provider, request.spanX, request.spanY));
            sessionsByWidgetId.put(hostId, binding);
            activeSessionCount++;
            sourceKey = AppUtils2.toDragSource(slotIndex);
        }
        // A true result means the bind succeeded without asking the user, so no bind dialog is
        // needed.
        if (appWidgetManager.bindAppWidgetIdIfAllowed(hostId, provider.getProfile(), provider.provider,
                binding.options)) {
            // Providers without a configure activity, and pin requests (slot 3), end right away:
            // markRestored marks the id as kept and reports success, then the session is dropped;
            // the rest go to configuration.
            if (provider.configure == null || binding.slotIndex == 3) {
                markRestored(binding);
                removeSession(binding);
            } else {
                startConfigure(binding);
            }
            return;
        } else {
            // State 2: the bind was refused and the code falls through to ask the user with
            // ACTION_APPWIDGET_BIND.
            binding.state = 2;
        }
        // The system bind dialog needs the id, provider, profile and options; its answer comes
        // back through resultLauncher, which onCreate registers with a WidgetStackHandler.
        Intent bindIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
        bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, hostId);
        bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, binding.provider);
        bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, binding.profile);
        bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, binding.options);
        try {
            resultLauncher.launch(bindIntent);
        } catch (RuntimeException exception) {
            markFailed(binding, WidgetBindStatus.SYSTEM_EXCEPTION);
            releaseWidget(binding);
            removeSession(binding);
        }
    }

    /** Binds a WidgetRequest's widget (HomeContainerView, DropTarget) as a pin request. */
    public void addWidget(WidgetRequest request) {
        // Copies the widget request's provider, item, source, spans, cell position and size mode
        // into a PinItemRequest builder, so adding a widget takes the same path as bindWidget.
        PinItemBuilder builder = PinItemRequest.fromProviderInfo(request.providerInfo);
        builder.shortcut = request.itemEntity;
        builder.source = request.source;
        builder.spanX = request.spanX;
        builder.spanY = request.spanY;
        builder.cellX = request.cellX;
        builder.cellY = request.cellY;
        builder.locationMode = request.sizeMode;
        // The cast throws ClassCastException if request.callback is of another type.
        builder.stateListener = (ResultCallback5) request.callback;
        bindWidget(new PinItemRequest(builder));
    }

    /** Tells a bound widget its new size, spanX by spanY cells, through its options. */
    public void resizeWidget(int appWidgetId, int spanX, int spanY) {
        // Ids the system no longer knows return null and are ignored, so no options are pushed.
        AppWidgetProviderInfo provider = appWidgetManager.getAppWidgetInfo(appWidgetId);
        if (provider == null) {
            return;
        }
        appWidgetManager.updateAppWidgetOptions(appWidgetId, buildOptions(provider, spanX, spanY));
    }

    /**
     * Builds one size used for both min and max width and height: 70 per span, capped by the
     * display limits when they are positive. Example: spanX 4 and spanY 2 give 280 by 140; with a
     * width limit of 200 the width becomes 200. A span of 0 or less falls back to the provider's
     * minimum size through WidgetUtils.computeSpan, but never below one span.
     */
    public Bundle buildOptions(AppWidgetProviderInfo provider, int spanX, int spanY) {
        DisplayMetrics metrics = context.displayMetrics;
        int widthLimit = metrics == null ? 0 : AppUtils5.dpToPx(metrics.widthPixels);
        int heightLimit = metrics == null ? 0 : AppUtils5.dpToPx(metrics.heightPixels);
        int minSpanX = spanX > 0 ? spanX : Math.max(1, WidgetUtils.computeSpan(AppUtils5.dpToPx(provider.minWidth)));
        int minSpanY = spanY > 0 ? spanY : Math.max(1, WidgetUtils.computeSpan(AppUtils5.dpToPx(provider.minHeight)));
        int widthPx = Math.max(1, minSpanX) * 70;
        int heightPx = Math.max(1, minSpanY) * 70;
        if (widthLimit > 0) widthPx = Math.min(widthPx, widthLimit);
        if (heightLimit > 0) heightPx = Math.min(heightPx, heightLimit);
        widthPx = Math.max(1, widthPx);
        heightPx = Math.max(1, heightPx);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthPx);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightPx);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthPx);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightPx);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY,
                AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN);
        // On Android 12 (S) and later, the same single size is also given as the
        // OPTION_APPWIDGET_SIZES list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ArrayList<SizeF> sizes = new ArrayList<>();
            sizes.add(new SizeF(widthPx, heightPx));
            options.putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, sizes);
        }
        return options;
    }

    /**
     * State 3 marks the one binding whose configuration is in progress; launchConfigure later ends
     * other state-3 bindings when a new round starts.
     */
    public void startConfigure(WidgetBinding binding) {
        binding.state = 3;
        try {
            launchConfigure(binding.hostId, "creation");
        } catch (Exception exception) {
            // On failure, the round is reset and the persisted pending-round record is blanked, so
            // the next first launchConfigure finds no leftover record for this id; the binding
            // then fails, its id is deleted and the session ends.
            configRound = 0;
            CacheStore.getInstance().putAsync("", "widget_config_pending_round");
            markFailed(binding, WidgetBindStatus.CONFIGURE_START_FAILED);
            releaseWidget(binding);
            removeSession(binding);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != OPERATION_REQUEST_CODE) return;
        final PendingShortcutOperation operation;
        synchronized (this) {
            // A copy is read under the lock and used outside it, because other threads may replace
            // pendingOperation.
            operation = pendingOperation;
        }
        if (operation == null || !"CREATOR_LAUNCHED".equals(operation.phase)) return;
        String result = "invalid_result";
        if (resultCode != Activity.RESULT_OK) {
            result = "canceled";
        } else {
            try {
                // A RuntimeException while reading the extra leaves the result as invalid_result,
                // and the operation is then cleared like a cancel.
                if (data != null && (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT) != null) {
                    result = "accepted";
                }
            } catch (RuntimeException exception) {
            }
        }
        if ("canceled".equals(result)) {
            clearPendingOperation(operation);
            return;
        }
        if ("invalid_result".equals(result)) {
            clearPendingOperation(operation);
            return;
        }
        // The creator component must still resolve; if it no longer does, the accepted result is
        // dropped and the operation cleared.
        ResolveInfo resolveInfo = ShortcutUtils.resolveShortcut(context.getApplicationContext(), operation.creatorComponent);
        if (resolveInfo == null) {
            clearPendingOperation(operation);
            return;
        }
        // The persisted operation moves to RESULT_ACCEPTED before any work starts; a null return
        // stops here and leaves pendingOperation unchanged.
        PendingShortcutOperation waitingOperation =
                operationStore.advanceOperation(operation, "RESULT_ACCEPTED", 0L);
        if (waitingOperation == null) return;
        synchronized (this) {
            pendingOperation = waitingOperation;
        }
        // The creator's returned intent goes to a BackgroundTask on ThreadUtils.executeCached; if
        // submitting throws, the advanced operation is cleared, so no operation stays stuck in
        // RESULT_ACCEPTED without a task.
        try {
            Intent creatorIntent = data;
            BackgroundTask receiveTask =
                    new BackgroundTask(this, waitingOperation, creatorIntent, resolveInfo, 7);
            ThreadUtils.executeCached(receiveTask);
        } catch (RuntimeException exception) {
            clearPendingOperation(waitingOperation);
        }
    }

    /**
     * Reopens the configure activity of an existing widget and remembers the requested size in an
     * OptionsRequest keyed by widget id; sizes are clamped to at least 1, e.g. width 0 becomes 1.
     */
    public void launchWithOptions(int widgetId, int width, int height) {
        startListening();
        AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(widgetId);
        // Widgets that are unknown or have no configure activity only get a toast, and no request
        // is recorded.
        if (info == null || info.configure == null) {
            ToastUtil.show(R.string.widget_configuration_unavailable);
            return;
        }
        OptionsRequest request;
        synchronized (this) {
            request = new OptionsRequest(widgetId, Math.max(1, width), Math.max(1, height));
            optionsRequests.put(widgetId, request);
        }
        // pending is set outside the lock; launchConfigure and findOptionsRequest read it to find
        // the request waiting on the configure screen.
        request.pending = true;
        try {
            launchConfigure(widgetId, "options");
        } catch (Exception exception) {
            // Same recovery as in startConfigure: the round is reset, the persisted record
            // blanked, the user told, and the request dropped.
            configRound = 0;
            CacheStore.getInstance().putAsync("", "widget_config_pending_round");
            ToastUtil.show(R.string.widget_configuration_unavailable);
            removeOptionsRequest(request);
        }
    }

    /**
     * Opens a configure round for widgetId through WidgetConfigProxyActivity. The first call per
     * manager recovers the persisted round state. Each call then ends every other configuration in
     * progress, bumps the round counter and persists a "source:id:round" record, so at most one
     * configuration is in progress.
     */
    public void launchConfigure(int widgetId, String launchSource) {
        // One-time recovery: it loads the persisted round counter and takes and blanks any
        // leftover record. A leftover creation record with a positive id, e.g. "creation:57:3",
        // means that creation never finished, so id 57 is deleted from the host.
        if (!configRoundStarted) {
            configRoundStarted = true;
            configRoundSeq = (Integer)
                    CacheStore.getInstance().getWithFallback(0, "widget_config_round_seq");
            String pending =
                    (String) CacheStore.getInstance()
                            .getWithFallback("", "widget_config_pending_round");
            CacheStore.getInstance().putAsync("", "widget_config_pending_round");
            if (!TextUtils.isEmpty(pending)) {
                String source = "";
                int oldWidgetId = -1;
                String[] parts = pending.split(":");
                // Records without exactly three colon-separated parts are ignored; an id that
                // fails to parse becomes -1 and is never deleted.
                if (parts.length == 3) {
                    source = parts[0];
                    try {
                        oldWidgetId = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException exception) {
                        oldWidgetId = -1;
                    }
                    if ("creation".equals(source) && oldWidgetId > 0 && appWidgetHost != null) {
                        try {
                            appWidgetHost.deleteAppWidgetId(oldWidgetId);
                        } catch (RuntimeException exception) {
                            // Ignore
                        }
                    }
                }
            }
        }
        ArrayList<WidgetBinding> activeBindings;
        ArrayList<OptionsRequest> optionRequests;
        // Snapshots are taken under the lock so callbacks, releaseWidget and removeSession can run
        // outside it without changing the maps while they are iterated.
        synchronized (this) {
            activeBindings = new ArrayList<>(sessionsByWidgetId.values());
            optionRequests = new ArrayList<>(optionsRequests.values());
        }
        for (WidgetBinding activeBinding : activeBindings) {
            // Only bindings still configuring (state 3) for a different widget are replaced; the
            // binding for widgetId itself is kept.
            if (activeBinding.hostId == widgetId || activeBinding.state != 3) continue;
            WidgetBindStatus status = WidgetBindStatus.CONFIGURE_SESSION_REPLACED;
            // State 5 plus releaseWidget deletes the replaced widget's id; the owner is told with
            // onAttached(CONFIGURE_SESSION_REPLACED), but only if its callback was not already
            // taken.
            activeBinding.state = 5;
            releaseWidget(activeBinding);
            SystemClock.uptimeMillis();
            reportTerminal(activeBinding, 5, status);
            ResultCallback5 callback = takeCallback(activeBinding);
            if (callback != null) callback.onAttached(status);
            removeSession(activeBinding);
        }
        for (OptionsRequest optionRequest : optionRequests) {
            // Pending options requests for other widgets are dropped, since their configure screen
            // is being replaced.
            if (optionRequest.appWidgetId != widgetId && optionRequest.pending) {
                removeOptionsRequest(optionRequest);
            }
        }
        // Example: a stored counter of 4 gives round 5 and the record "options:12:5" for widget
        // 12; the round also travels in the intent extra so a result can be matched to it.
        int round = ++configRoundSeq;
        configRound = round;
        CacheStore.getInstance().putAsync(configRoundSeq, "widget_config_round_seq");
        CacheStore.getInstance()
                .putAsync(
                        launchSource + ":" + widgetId + ":" + round,
                        "widget_config_pending_round");
        // requireNonNull throws NullPointerException for a null context; both callers catch
        // Exception and run their failure path.
        Intent intent = new Intent(Objects.requireNonNull(context), WidgetConfigProxyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        intent.putExtra("com.lanravik.launcher.widget_config_round", round);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // The host starts listening before anything else in setup runs.
        startListening();
        // Registered by key, not against the activity's lifecycle: a reload (rebind) runs this
        // onCreate again while the launcher is resumed.
        resultLauncher =
                context.getActivityResultRegistry().register("widget_bind",
                        new ActivityResultContracts.StartActivityForResult(), new WidgetStackHandler(8, this));
        // Reloads the persisted legacy shortcut operation under the store lock and decides whether
        // to resume it (with a bumped manager generation) or treat it as stale.
        PendingShortcutOperation resumedOperation = null;
        synchronized (LegacyShortcutOperationStore.LOCK) {
            final PendingShortcutOperation operation = operationStore.loadPendingOperation();
            boolean stale = false;
            if (operation == null) {
                stale = true;
            } else {
                long lastGeneration = -1L;
                // A missing or unreadable counter leaves -1, which makes any operation with a
                // generation of 0 or more invalid below.
                try {
                    lastGeneration = (Long) CacheStore.getInstance()
                            .getWithFallback(-1L, "legacy_shortcut_last_operation_generation_v1");
                } catch (RuntimeException exception) {
                }
                boolean valid = true;
                // An operation newer than the last recorded generation is invalid, and so is one
                // whose manager generation is Long.MAX_VALUE, since it could not be incremented.
                if (lastGeneration < operation.opGeneration || operation.managerGeneration == Long.MAX_VALUE) {
                    valid = false;
                } else if ("CREATOR_LAUNCHED".equals(operation.phase)) {
                    valid = false;
                    long wallNow = System.currentTimeMillis();
                    long elapsedNow = SystemClock.elapsedRealtime();
                    // The operation is valid only if the estimated boot wall time (wall clock
                    // minus elapsed realtime) is within 2000 ms of the stored bootEpoch and it is
                    // 0 to 900000 ms old. Example: created 10 minutes ago with 500 ms drift is
                    // kept; 16 minutes is dropped. An overflow in subtractExact leaves it invalid.
                    if (wallNow >= 0L && elapsedNow >= 0L && operation.updatedAtMs >= operation.createdAtMs) {
                        try {
                            // Boot time must match and the creator must have been launched within 15 minutes
                            long bootDrift = Math.abs(Math.subtractExact(wallNow - elapsedNow, operation.bootEpoch));
                            long age = Math.subtractExact(wallNow, operation.createdAtMs);
                            valid = bootDrift <= 2000L && age >= 0L && age <= 900000L;
                        } catch (ArithmeticException exception) {
                        }
                    }
                }
                if (!valid) {
                    stale = true;
                } else if (operation.managerGeneration + 1L > 0L) {
                    resumedOperation =
                            new PendingShortcutOperation(
                                    operation.operationId,
                                    operation.opGeneration,
                                    operation.managerGeneration + 1L,
                                    operation.phase,
                                    operation.bootEpoch,
                                    operation.createdAtMs,
                                    System.currentTimeMillis(),
                                    operation.creatorPackage,
                                    operation.creatorComponent,
                                    operation.resourceId);
                    if (!operationStore.savePendingOperation(resumedOperation)) {
                        resumedOperation = null;
                    }
                }
            }
            // Stale operations are cleared only when a non-empty raw record is actually stored, so
            // an empty store is not cleared again.
            if (stale) {
                String pending = "";
                try {
                    pending = (String) CacheStore.getInstance()
                            .getWithFallback("", "legacy_shortcut_pending_operation_v1");
                } catch (RuntimeException exception) {
                }
                if (!TextUtils.isEmpty(pending)) {
                    operationStore.clearOperation();
                }
            }
        }
        if (resumedOperation != null) {
            // Brings RequestCache in line with the resumed operation: its pending request is
            // dropped if it belongs to another operation id or generation, or to an older manager
            // generation; its expiry is then set from resourceId.
            synchronized (RequestCache.lock) {
                PendingEntry activeRequest = RequestCache.pendingRequest;
                if (activeRequest != null) {
                    PendingShortcutOperation activeOperation = (PendingShortcutOperation) activeRequest.target;
                    if (!activeOperation.operationId.equals(resumedOperation.operationId)
                            || activeOperation.opGeneration != resumedOperation.opGeneration
                            || activeOperation.managerGeneration < resumedOperation.managerGeneration) {
                        RequestCache.pendingRequest = null;
                    }
                }
                RequestCache.expiryTime = resumedOperation.resourceId;
            }
            synchronized (this) {
                pendingOperation = resumedOperation;
            }
            // For CREATOR_LAUNCHED, the resumed operation waits for onActivityResult; it is
            // cleared now only if the creator no longer resolves.
            if ("CREATOR_LAUNCHED".equals(resumedOperation.phase)) {
                ResolveInfo resolveInfo =
                        ShortcutUtils.resolveShortcut(
                                context.getApplicationContext(), resumedOperation.creatorComponent);
                if (resolveInfo == null) {
                    clearPendingOperation(resumedOperation);
                } else {
                    synchronized (this) {}
                }
            } else {
                // In other phases, a positive resourceId installs a SlotBinding for this operation
                // in RequestCache, and recovery then runs as a DispatchRunnable10 through
                // ThreadUtils.executeCached; a failure to submit is ignored.
                if (resumedOperation.resourceId > 0L) {
                    SlotBinding expiryListener = new SlotBinding(this, resumedOperation, 0);
                    synchronized (RequestCache.lock) {
                        RequestCache.pendingRequest = null;
                        RequestCache.expiryTime = resumedOperation.resourceId;
                        RequestCache.loadedAd = expiryListener;
                    }
                }
                try {
                    Runnable recoveryTask = new DispatchRunnable10(22, this, resumedOperation);
                    ThreadUtils.executeCached(recoveryTask);
                } catch (RuntimeException exception) {
                }
            }
        }
        // trackedWidgets exists only from here on, which is why its readers and onDestroy check it
        // for null.
        trackedWidgets = new WeakHashMap<>();
        IntentFilter userFilter = new IntentFilter(Intent.ACTION_USER_UNLOCKED);
        util.LayoutUtils.registerReceiver(context, userUnlockReceiver, userFilter);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so the filter needs the "package" scheme
        // to match them.
        packageFilter.addDataScheme("package");
        util.LayoutUtils.registerReceiver(context, packageReceiver, packageFilter);
        IntentFilter pinFilter = new IntentFilter();
        pinFilter.addAction("SEND_PINNED_SHORTCUT");
        pinFilter.addAction("SEND_PINNED_WIDGET");
        // Pin requests arrive as app-local broadcasts and are unregistered through the same
        // LocalBroadcastManager in onDestroy.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(pinRequestReceiver, pinFilter);
        if (appWidgetHost != null) {
            appWidgetHost.providersCallback = new PackageRefreshTask(this, 3);
        }
        // The restore task runs once, 30 seconds after creation; onDestroy cancels it if it has
        // not run yet.
        ThreadUtils.runOnMainDelayed(restoreTask, 30000L);
    }

    @Override
    public void onResume() {
        // Listening is restarted on resume and start; startListening does nothing once onDestroy
        // has nulled the host.
        startListening();
    }

    @Override
    public void onStart() {
        startListening();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onPostLoad() {
        // Reloads are debounced through scheduleReload with the reason "post_load".
        scheduleReload("post_load");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onDestroy() {
        final PendingShortcutOperation pending;
        synchronized (this) {
            pending = pendingOperation;
        }
        if (pending != null && !RequestCache.isReady(pending)) {
            RequestCache.invalidate(pending);
        }
        ArrayList<WidgetBinding> activeBindings;
        synchronized (this) {
            activeBindings = new ArrayList<>(sessionsByWidgetId.values());
        }
        // releaseWidget deletes only ids not yet marked restored, so finished widgets keep their
        // ids while half-bound ones are freed; no callbacks are sent here.
        for (WidgetBinding activeBinding : activeBindings) {
            releaseWidget(activeBinding);
            removeSession(activeBinding);
        }
        synchronized (this) {
            optionsRequests.clear();
        }
        ThreadUtils.cancelRunnable(loadTask);
        ThreadUtils.cancelRunnable(reloadTask);
        ThreadUtils.cancelRunnable(restoreTask);
        widgetListeners.clear();
        synchronized (pendingLoads) {
            // The load queue is cleared and reopened, undoing any clearPendingLoads close.
            pendingLoadsClosed = false;
            pendingLoads.clear();
        }
        if (appWidgetHost != null) {
            appWidgetHost.providersCallback = null;
            appWidgetHost.stopListening();
            appWidgetHost = null;
        }
        AnalyticsLogger.unregisterReceiver(context, userUnlockReceiver);
        AnalyticsLogger.unregisterReceiver(context, packageReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(pinRequestReceiver);
        updateListeners.clear();
        // trackedWidgets is null if onCreate never ran.
        if (trackedWidgets != null) {
            synchronized (trackedWidgets) {
                trackedWidgets.clear();
            }
        }
    }

    public void startListening() {
        if (appWidgetHost != null) appWidgetHost.startListening();
    }

    /**
     * Debounce: each call cancels the pending run and reposts it 250 ms later, so calls in quick
     * succession give one run, which reads the last reason written.
     */
    public void scheduleReload(String reason) {
        reloadReason = reason;
        ThreadUtils.cancelRunnable(reloadTask);
        ThreadUtils.runOnMainDelayed(reloadTask, 250L);
    }

    public synchronized WidgetBinding getSession(int hostId) {
        return sessionsByWidgetId.get(hostId);
    }

    /**
     * Returns the first session with the given state in HashMap order; when several share a state,
     * which one comes back is not fixed.
     */
    public WidgetBinding findSessionByStatus(int state) {
        synchronized (this) {
            for (WidgetBinding binding : sessionsByWidgetId.values()) {
                if (binding.state == state) return binding;
            }
        }
        return null;
    }

    /**
     * State 7 marks the session as ended; it only leaves the map, and its widget id is not
     * deleted.
     */
    public synchronized void removeSession(WidgetBinding binding) {
        sessionsByWidgetId.remove(binding.hostId);
        binding.state = 7;
    }

    /**
     * Success path: state 4, then markReleased sets restored so a later releaseWidget keeps the
     * id; the outcome is reported with NONE and the owner gets onCodeChanged with the widget id.
     */
    public void markRestored(WidgetBinding binding) {
        binding.state = 4;
        String source = AppUtils2.toDragSource(binding.slotIndex);
        String stateName = AppUtils2.toAllocationState(4);
        SystemClock.uptimeMillis();
        markReleased(binding);
        reportTerminal(binding, 4, WidgetBindStatus.NONE);
        ResultCallback5 callback = takeCallback(binding);
        if (callback != null) callback.onCodeChanged(binding.hostId);
    }

    /**
     * Accepts a null binding (missing provider); then only the report is made, with no state
     * change and no callback.
     */
    public void markFailed(WidgetBinding binding, WidgetBindStatus stage) {
        SystemClock.uptimeMillis();
        if (binding != null) {
            binding.state = 6;
        }
        reportTerminal(binding, 6, stage);
        ResultCallback5 callback = takeCallback(binding);
        if (callback != null) {
            callback.onDetached(stage);
        }
    }

    /**
     * The bound flag makes callback delivery one-shot: once a binding's callback is taken by
     * success, failure or replacement, later calls get null.
     */
    public synchronized ResultCallback5 takeCallback(WidgetBinding binding) {
        if (binding == null || binding.bound) return null;
        binding.bound = true;
        return binding.owner;
    }

    /**
     * Idempotent through restored, so activeSessionCount drops at most once per binding and never
     * below zero.
     */
    public synchronized void markReleased(WidgetBinding binding) {
        if (binding.restored) return;
        binding.restored = true;
        if (activeSessionCount > 0) activeSessionCount--;
    }

    /**
     * Deletes the host id only for bindings not yet restored, and ignores failures from the host;
     * either way the binding ends up released.
     */
    public void releaseWidget(WidgetBinding binding) {
        if (!binding.restored && appWidgetHost != null) {
            try {
                appWidgetHost.deleteAppWidgetId(binding.hostId);
            } catch (RuntimeException exception) {
            }
        }
        markReleased(binding);
    }

    /**
     * Removes whatever request is mapped to that widget id.
     */
    public synchronized void removeOptionsRequest(OptionsRequest request) {
        optionsRequests.remove(request.appWidgetId);
    }

    public synchronized OptionsRequest getOptionsRequest(int widgetId) {
        return optionsRequests.get(widgetId);
    }

    /**
     * Returns the first request still marked pending, in HashMap order.
     */
    public OptionsRequest findOptionsRequest() {
        synchronized (this) {
            for (OptionsRequest request : optionsRequests.values()) {
                if (request.pending) return request;
            }
        }
        return null;
    }

    /**
     * An empty name closes the queue and clears it; any other name is added once unless the queue
     * is closed. Example: "a" twice within 250 ms leaves ["a"] and one loadTask run.
     */
    public void enqueueLoad(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            clearPendingLoads();
        } else {
            synchronized (pendingLoads) {
                if (!pendingLoadsClosed && !pendingLoads.contains(packageName))
                    pendingLoads.add(packageName);
            }
            ThreadUtils.cancelRunnable(loadTask);
            ThreadUtils.runOnMainDelayed(loadTask, 250);
        }
    }

    /**
     * Closes the queue so enqueueLoad adds nothing more; in this class only onDestroy reopens it,
     * and loadTask still runs after 250 ms.
     */
    public void clearPendingLoads() {
        synchronized (pendingLoads) {
            pendingLoadsClosed = true;
            pendingLoads.clear();
        }
        ThreadUtils.cancelRunnable(loadTask);
        ThreadUtils.runOnMainDelayed(loadTask, 250L);
    }

    public synchronized void logDuration(int count, long startedAt) {
        Math.max(0, count);
        Math.max(0L, SystemClock.uptimeMillis() - startedAt);
    }

    /**
     * Returns -1 when the intent, its extras or the id extra is missing.
     */
    public static int getAppWidgetIdExtra(Intent data) {
        return data == null || data.getExtras() == null
                ? -1
                : data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
    }

    /**
     * Normalizes null inputs: reason and component become "", and a null package is taken from the
     * component, e.g. "a.b/a.b.W" gives package "a.b".
     */
    public static WidgetState newState(
            int id,
            long userHint,
            long version,
            String state,
            String reason,
            String componentName,
            String packageName) {
        String component = componentName == null ? "" : componentName;
        String value = packageName == null ? packageOf(component) : packageName;
        return new WidgetState(
                id,
                userHint,
                version,
                state,
                reason == null ? "" : reason,
                component,
                value);
    }

    /**
     * Text before the first '/'; a name with no slash, or one starting with '/', comes back whole,
     * e.g. "/x" stays "/x".
     */
    public static String packageOf(String componentName) {
        if (TextUtils.isEmpty(componentName)) return "";
        int separator = componentName.indexOf('/');
        return separator > 0 ? componentName.substring(0, separator) : componentName;
    }

    /**
     * Returns 0 for an empty name or when LogService.parseLong throws a RuntimeException.
     */
    public static long parseVersion(String packageName) {
        if (TextUtils.isEmpty(packageName)) return 0L;
        try {
            return LogService.parseLong(packageName);
        } catch (RuntimeException exception) {
            return 0L;
        }
    }

    /**
     * Returns the first provider in list order that matches: by exact component when one is given,
     * otherwise by package name; null entries and entries without a provider are skipped.
     */
    public static AppWidgetProviderInfo findProviderInfo(
            List<AppWidgetProviderInfo> providers,
            ComponentName targetComponent,
            String targetPackage) {
        for (AppWidgetProviderInfo info : providers) {
            if (info == null || info.provider == null) continue;
            if (targetComponent != null && targetComponent.equals(info.provider))
                return info;
            if (targetComponent == null
                    && !TextUtils.isEmpty(targetPackage)
                    && TextUtils.equals(targetPackage, info.provider.getPackageName()))
                return info;
        }
        return null;
    }

    /**
     * Decodes the item's core JSON into WidgetItemData through the app codec, and returns null
     * when core is empty or decoding throws.
     */
    public static WidgetItemData parseCoreData(LauncherItemEntity meta) {
        if (meta == null || TextUtils.isEmpty(meta.core)) return null;
        try {
            return AppContainer.instance.getCodec().fromJson(WidgetItemData.class, meta.core);
        } catch (RuntimeException exception) {
            return null;
        }
    }

    /**
     * Writes a widget item's runtime state back into its core JSON. If the system still knows the
     * widget id, fields come from the live provider info and the state is "live"; otherwise the
     * given state and reason are copied in. Items of other types, or with no positive id, are left
     * alone.
     */
    public void jsonHelper(WidgetState state, LauncherItemEntity meta) {
        if (meta == null || meta.itemType != 20000) return;
        WidgetItemData data = parseCoreData(meta);
        if (data == null || data.appWidgetId <= 0) return;
        AppWidgetProviderInfo providerInfo;
        try {
            providerInfo = appWidgetManager.getAppWidgetInfo(data.appWidgetId);
        } catch (RuntimeException exception) {
            providerInfo = null;
        }
        if (providerInfo != null && providerInfo.provider != null) {
            data.resizeMode = providerInfo.resizeMode;
            data.providerName = providerInfo.provider.flattenToString();
            data.userHandle = Shared.INSTANCE.getSerialNumber(providerInfo.getProfile());
            // Cell and span sizes are kept at 1 or more so the saved data never holds a zero size.
            data.cellWidth = Math.max(1, data.cellWidth);
            data.cellHeight = Math.max(1, data.cellHeight);
            data.spanX = Math.max(1, data.spanX);
            data.spanY = Math.max(1, data.spanY);
            data.minResizeWidth = providerInfo.minResizeWidth;
            data.minResizeHeight = providerInfo.minResizeHeight;
            // Maximum resize sizes are available only from Android 12 (S), so on older releases
            // the stored values are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                data.maxResizeWidth = providerInfo.maxResizeWidth;
                data.maxResizeHeight = providerInfo.maxResizeHeight;
            }
            data.state = "live";
            data.runtimeState = "live";
            data.stateReason = "";
            data.lastKnownVersion =
                    LogService.parseLong(providerInfo.provider.getPackageName());
            meta.componentName = data.providerName;
            meta.userId = data.userHandle;
            meta.core = AppContainer.instance.getCodec().toJson(data);
            // Items with id 0 or less are updated in memory only and not saved to
            // HomeMetadataRepository.
            if (meta.id > 0) {
                HomeMetadataRepository homeDB =
                        (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                homeDB.saveMeta(meta, null);
            }
        } else {
            data.state = state.state;
            data.runtimeState = state.state;
            data.stateReason = state.reason;
            meta.core = AppContainer.instance.getCodec().toJson(data);
            if (meta.id > 0) {
                HomeMetadataRepository homeDB =
                        (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                homeDB.saveMeta(meta, null);
            }
        }
    }

    /**
     * Goes over every tracked widget view: those that resolve to "live" get their metadata
     * refreshed and are redrawn, and the rest are swapped for a placeholder and no longer tracked.
     * A reload and listener notification follow only when the host and the tracking map exist.
     */
    public void reloadAllWidgets() {
        long startedAt = SystemClock.uptimeMillis();
        int count = 0;
        if (appWidgetHost != null && trackedWidgets != null) {
            startListening();
            for (Map.Entry<GridCellView, Integer> entry : snapshotTrackedWidgets()) {
                GridCellView view = entry.getKey();
                Integer hostId = entry.getValue();
                if (view != null && hostId != null) {
                    count++;
                    // firstPass is true, so a widget whose id the system does not know resolves to
                    // "loading" or "profile_locked", never "live", and is replaced.
                    WidgetState state = resolveWidgetState(view.getMetaData(), true);
                    if ("live".equals(state.state)) {
                        jsonHelper(state, view.getMetaData());
                        refreshWidget(view, hostId);
                        continue;
                    }
                    replaceWithPlaceholder(view);
                    synchronized (trackedWidgets) {
                        trackedWidgets.remove(view);
                    }
                }
            }
            logDuration(count, startedAt);
            scheduleReload("reload_all");
            notifyUpdateListeners();
            return;
        }
        logDuration(0, startedAt);
    }

    /**
     * Copies entries under the map's monitor, so callers can iterate while views are added,
     * removed or collected.
     */
    public List<Map.Entry<GridCellView, Integer>> snapshotTrackedWidgets() {
        WeakHashMap<GridCellView, Integer> widgets = trackedWidgets;
        if (widgets == null) return Collections.emptyList();
        synchronized (widgets) {
            return new ArrayList<>(trackedWidgets.entrySet());
        }
    }

    /**
     * Returns the first tracked view whose stored id equals appWidgetId, or null when there is
     * none or tracking has not started.
     */
    public GridCellView findWidgetByAppWidgetId(int appWidgetId) {
        WeakHashMap<GridCellView, Integer> widgets = trackedWidgets;
        if (widgets == null) return null;
        synchronized (widgets) {
            for (Map.Entry<GridCellView, Integer> entry : trackedWidgets.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && entry.getValue() == appWidgetId) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Iterates over a copy of the weak keys, so a listener may unregister during its callback;
     * collected keys are skipped.
     */
    public void notifyUpdateListeners() {
        if (!updateListeners.isEmpty()) {
            for (Task2 listener : new ArrayList<>(updateListeners.keySet())) {
                if (listener == null) continue;
                listener.onWidgetsReloaded();
            }
        }
    }

    /**
     * Drops tracking when the system no longer knows the id; otherwise the view is refreshed now
     * or after layout, and again 200 ms later through WidgetActivateRunnable.
     */
    public void refreshWidget(GridCellView view, int hostId) {
        if (appWidgetManager.getAppWidgetInfo(hostId) == null) {
            synchronized (trackedWidgets) {
                trackedWidgets.remove(view);
            }
        } else {
            runWhenMeasured(view);
            ThreadUtils.runOnMainDelayed(new WidgetActivateRunnable(this, view), 200L);
        }
    }

    /**
     * Swaps a widget view for a placeholder item built from the same metadata, at the same child
     * index and with layout params from the grid config, and updates the workspace model around
     * the swap. The context must be a BaseLauncherActivity (the cast throws otherwise), and the
     * view's parent must be an AlignGridContainer.
     */
    public void replaceWithPlaceholder(GridCellView view) {
        if (context == null) return;
        BaseLauncherActivity activity = (BaseLauncherActivity) context;
        if (activity.getWorkspace() == null) return;
        LauncherItemEntity meta = view.getMetaData();
        if (meta == null) return;
        ViewParent parent = view.getParent();
        if (!(parent instanceof AlignGridContainer)) return;
        AlignGridContainer cellLayout = (AlignGridContainer) parent;
        LauncherItemEntity metaData = view.getMetaData();
        Deletable placeholderItem = activity.getWorkspace().getLauncherItemFactory().createItem(metaData);
        if (placeholderItem == null) return;
        WorkspaceManager runtime = LauncherUtils2.getWorkspaceModel(context, "LauncherWidgetManager.replaceLiveWidgetWithTransientPlaceholder", true);
        if (runtime != null) {
            runtime.updateNode(metaData.containerId, metaData);
        }
        int index = cellLayout.indexOfChild(view);
        GridLayoutParams lp = AnalyticsLogger.createLayoutParams(metaData, cellLayout.getGridConfig(), null);
        cellLayout.removeView(view);
        cellLayout.addView(placeholderItem.getView(), Math.max(0, index), lp);
        if (runtime != null) {
            runtime.putItem(metaData.containerId, metaData);
            runtime.notifyChanged(metaData.containerId);
        }
    }

    /**
     * Classifies an item's widget state from its stored data and the system's widget records.
     * Placeholder records (type 20001) resolve from their JSON; widget items (type 20000) from
     * their core data and the widget id; any other type is an error with reason not_widget.
     */
    public WidgetState resolveWidgetState(LauncherItemEntity meta, boolean firstPass) {
        if (meta == null) return newState(0, 0L, 0L, "error", "meta_missing", "", "");
        if (meta.itemType == 20001) {
            JSONObject json;
            try {
                // Unparsable placeholder JSON is replaced by an empty object, so every field below
                // takes its fallback, e.g. the metadata component name and "restore_pending".
                json = new JSONObject(meta.core);
            } catch (JSONException exception) {
                json = new JSONObject();
            }
            String component = json.optString("providerComponent", meta.componentName);
            String packageName = json.optString("providerPackage", packageOf(component));
            long userHint = json.optLong("userHint", meta.userId);
            int pendingId = json.optInt("sourceAppWidgetId", 0);
            String reason = json.optString("restoreReason", "restore_pending");
            String runtimeState = json.optString("runtimeState", "restore_pending");
            if (TextUtils.isEmpty(runtimeState)) runtimeState = "restore_pending";
            // A positive user hint whose user cannot be found, or is locked, gives
            // "profile_locked" before any provider lookup.
            if (userHint > 0) {
                UserHandle user = null;
                try {
                    user = Shared.INSTANCE.getUserHandle(userHint);
                } catch (RuntimeException exception) {
                }

                if (user == null || ClampUtils.isUserLocked(user)) {
                    long lastKnownVersion = json.optLong("lastKnownVersion", 0L);
                    parseVersion(packageName);
                    return newState(pendingId, userHint, lastKnownVersion,
                            "profile_locked", reason, component, packageName);
                }
            }
            String nextState = "restore_failed";
            // "restore_failed" in the runtime state or the reason is kept as is; otherwise the
            // result is "restore_pending", unless a package is known and no installed provider
            // matches, which gives "missing_provider".
            if (!"restore_failed".equals(runtimeState) && !"restore_failed".equals(reason)) {
                nextState = "restore_pending";
                ComponentName componentName = ComponentName.unflattenFromString(component);
                UserHandle user = null;
                try {
                    user = Shared.INSTANCE.getUserHandle(userHint);
                } catch (RuntimeException exception) {
                }

                AppWidgetProviderInfo providerInfo = null;
                // With a resolved user, only that profile's providers are searched; otherwise all
                // installed providers are; a failed or null list counts as empty.
                if (user != null) {
                    List<AppWidgetProviderInfo> providers;
                    try {
                        providers = appWidgetManager.getInstalledProvidersForProfile(user);
                    } catch (RuntimeException exception) {
                        providers = Collections.emptyList();
                    }
                    if (providers == null) providers = Collections.emptyList();
                    providerInfo = findProviderInfo(providers, componentName, packageName);
                } else {
                    List<AppWidgetProviderInfo> providers;
                    try {
                        providers = appWidgetManager.getInstalledProviders();
                    } catch (RuntimeException exception) {
                        providers = Collections.emptyList();
                    }
                    if (providers == null) providers = Collections.emptyList();
                    providerInfo = findProviderInfo(providers, componentName, packageName);
                }
                if (providerInfo == null && !TextUtils.isEmpty(packageName))
                    nextState = "missing_provider";
            }
            long lastKnownVersion = json.optLong("lastKnownVersion", 0L);
            parseVersion(packageName);
            return newState(pendingId, userHint, lastKnownVersion,
                    nextState, reason, component, packageName);
        }
        if (meta.itemType != 20000) {
            String component = meta.componentName;
            String packageName = packageOf(component);
            return newState(0, meta.userId, 0L, "error", "not_widget", component, packageName);
        }
        WidgetItemData data = parseCoreData(meta);
        if (data == null) {
            String component = meta.componentName;
            String packageName = packageOf(component);
            long userHint = meta.userId;
            parseVersion(packageOf(meta.componentName));
            return newState(0, userHint, 0L, "error", "core_invalid", component, packageName);
        }
        // The provider name in core data is preferred, then the metadata component name, then "".
        String component = data.providerName;
        if (TextUtils.isEmpty(component)) {
            component = meta.componentName == null ? "" : meta.componentName;
        }
        String packageName = packageOf(component);
        long userHint = data.userHandle > 0 ? data.userHandle : meta.userId;
        long lastKnownVersion = data.lastKnownVersion;
        parseVersion(packageName);
        // An item with no positive widget id cannot be checked against the system, so it stays
        // "restore_pending" with reason missing_widget_id.
        if (data.appWidgetId <= 0)
            return newState(data.appWidgetId, userHint, lastKnownVersion, "restore_pending",
                    "missing_widget_id", component, packageName);
        AppWidgetProviderInfo providerInfo = null;
        try {
            providerInfo = appWidgetManager.getAppWidgetInfo(data.appWidgetId);
        } catch (RuntimeException exception) {
        }

        // The system still knows the id, so the widget is "live", and the component, package and
        // user serial come from the live provider info.
        if (providerInfo != null) {
            String componentName =
                    providerInfo.provider == null ? component : providerInfo.provider.flattenToString();
            String targetPackage =
                    providerInfo.provider == null ? packageName : providerInfo.provider.getPackageName();
            long serial =
                    Shared.INSTANCE.getSerialNumber(providerInfo.getProfile());
            long version = parseVersion(targetPackage);
            findWidgetByAppWidgetId(data.appWidgetId);
            return newState(data.appWidgetId, serial, lastKnownVersion,
                    "live", "", componentName, targetPackage);
        }
        if (userHint > 0) {
            UserHandle user = null;
            try {
                user = Shared.INSTANCE.getUserHandle(userHint);
            } catch (RuntimeException exception) {
            }

            if (user == null || ClampUtils.isUserLocked(user))
                return newState(data.appWidgetId, userHint, lastKnownVersion,
                        "profile_locked", "profile_locked", component, packageName);
        }
        // On a first pass an unknown id is not judged yet and is reported as "loading".
        if (firstPass)
            return newState(data.appWidgetId, userHint, lastKnownVersion,
                    "loading", "loading", component, packageName);
        // On later passes an unknown id is "id_invalid" when a matching provider is still
        // installed (the provider exists, the id does not), and "missing_provider" otherwise.
        String nextState = "missing_provider";
        ComponentName componentName = ComponentName.unflattenFromString(component);
        UserHandle user = null;
        try {
            user = Shared.INSTANCE.getUserHandle(userHint);
        } catch (RuntimeException exception) {
        }

        AppWidgetProviderInfo providerMatch = null;
        if (user != null) {
            List<AppWidgetProviderInfo> providers;
            try {
                providers = appWidgetManager.getInstalledProvidersForProfile(user);
            } catch (RuntimeException exception) {
                providers = Collections.emptyList();
            }
            if (providers == null) providers = Collections.emptyList();
            providerMatch = findProviderInfo(providers, componentName, packageName);
        } else {
            List<AppWidgetProviderInfo> providers;
            try {
                providers = appWidgetManager.getInstalledProviders();
            } catch (RuntimeException exception) {
                providers = Collections.emptyList();
            }
            if (providers == null) providers = Collections.emptyList();
            providerMatch = findProviderInfo(providers, componentName, packageName);
        }
        if (providerMatch != null) nextState = "id_invalid";
        return newState(data.appWidgetId, userHint, lastKnownVersion,
                nextState, nextState, component, packageName);
    }

    /**
     * Records the last terminal outcome in the shared fields under the lock; without a binding it
     * uses session 0, widget -1, an empty provider and sourceKey. Only failures (state 6 with a
     * stage other than NONE) are logged, under the tag "WidgetCreationTerminal.<stage>".
     */
    public void reportTerminal(WidgetBinding binding, int state, WidgetBindStatus stage) {
        String failure;
        String terminalMessage;
        synchronized (this) {
            sessionId = binding == null ? 0 : binding.widgetId;
            widgetId = binding == null ? -1 : binding.hostId;
            providerName = binding == null ? "" : binding.provider.flattenToString();
            sourceName = binding == null ? sourceKey : AppUtils2.toDragSource(binding.slotIndex);
            stateName = AppUtils2.toAllocationState(state);
            SystemClock.uptimeMillis();
            failure =
                    stage == WidgetBindStatus.NONE
                            ? null
                            : "reason="
                            + stage.name()
                            + " provider="
                            + providerName
                            + " session_id="
                            + sessionId
                            + " widget_id="
                            + widgetId
                            + " source="
                            + sourceName
                            + " state="
                            + stateName;
            terminalMessage = "source=" + sourceName + " state=" + stateName;
        }
        if (state == 6 && failure != null) {
            try {
                Logger5.logMessage("WidgetCreationTerminal." + stage.name(), terminalMessage, true);
            } catch (RuntimeException exception) {
            }
        }
    }

    /**
     * Resubmits recovery for the operation as a DispatchRunnable10 through
     * ThreadUtils.executeCached; if submitting throws, the error is dropped.
     */
    public void launchDeferred(PendingShortcutOperation operation, LauncherItemEntity meta) {
        try {
            ThreadUtils.executeCached(new DispatchRunnable10(22, this, operation));
        } catch (RuntimeException exception) {
            // Ignore
        }
    }

    /**
     * Ignores operations that are no longer the persisted one. Off the main thread, it releases
     * the previously held item and resubmits through launchDeferred; on the main thread, it clears
     * the operation once launcherItemReady is set.
     */
    public void dispatchOperation(
            PendingShortcutOperation operation, LauncherItemEntity item, boolean onMainThread) {
        if (!isCurrentOperation(operation)) return;
        Deletable previousItem;
        boolean hasCachedItem;
        synchronized (this) {
            previousItem = launcherItem;
            hasCachedItem = launcherItemReady;
        }
        if (!onMainThread) {
            if (previousItem != null) {
                try {
                    previousItem.release();
                } catch (RuntimeException ignored) {
                }
            }
            launchDeferred(operation, item);
            return;
        }
        if (hasCachedItem) clearPendingOperation(operation);
    }

    /**
     * Compare-and-clear: the stored operation is cleared only if it still matches the given one,
     * so an older operation cannot erase a newer stored one. Only after a real clear are
     * RequestCache and the in-memory fields reset.
     */
    public void clearPendingOperation(PendingShortcutOperation operation) {
        boolean cleared;
        synchronized (LegacyShortcutOperationStore.LOCK) {
            if (!operation.matches(operationStore.loadPendingOperation())) {
                cleared = false;
            } else {
                cleared = operationStore.clearOperation();
            }
        }
        if (!cleared) return;
        RequestCache.invalidate(operation);
        synchronized (this) {
            // The in-memory fields are reset when nothing is held or the held operation matches,
            // so a newer operation held in memory is kept.
            if (pendingOperation == null || operation.matches(pendingOperation)) {
                pendingOperation = null;
                launcherItem = null;
                launcherItemReady = false;
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Compares against the persisted operation, not the in-memory pendingOperation, reading it
     * under the store lock.
     */
    public boolean isCurrentOperation(PendingShortcutOperation operation) {
        PendingShortcutOperation current;
        synchronized (LegacyShortcutOperationStore.LOCK) {
            current = operationStore.loadPendingOperation();
        }
        return operation.matches(current);
    }

    /**
     * A view not yet laid out (zero width or height) is refreshed through its message queue after
     * layout, instead of being refreshed now.
     */
    public static void runWhenMeasured(GridCellView cellItem) {
        if (cellItem.getWidth() > 0 && cellItem.getHeight() > 0) {
            cellItem.refreshItem();
        } else {
            cellItem.post(new WidgetActivateRunnable(cellItem));
        }
    }

    /**
     * Typed as BaseActivity, but replaceWithPlaceholder casts it to BaseLauncherActivity.
     */
    public final BaseActivity context;
    public final AppWidgetManager appWidgetManager;
    public final LegacyShortcutOperationStore operationStore = new LegacyShortcutOperationStore();
    /**
     * Null after onDestroy; every use checks for null first.
     */
    public WidgetHost appWidgetHost;
    /**
     * The reboot check of stored widget states runs once per manager: bootChecked is set when it
     * has run and rebooted keeps its answer. With skipBootCheck set, stored states are always
     * checked.
     */
    public boolean bootChecked;
    public boolean rebooted;
    public boolean skipBootCheck;
    /**
     * Active binding sessions by widget id, guarded by this; bindWidget adds them and
     * removeSession takes them out.
     */
    public final HashMap<Integer, WidgetBinding> sessionsByWidgetId = new HashMap<>();
    /**
     * Weak keys let removed views be collected; access is guarded by the map's own monitor, and
     * the map is created in onCreate.
     */
    public WeakHashMap<GridCellView, Integer> trackedWidgets;
    /**
     * Weak keys act as a listener set, so a collected listener drops out without unregistering.
     */
    public final WeakHashMap<Task2, Void> updateListeners = new WeakHashMap<>();
    /**
     * Package names waiting for loadTask, guarded by the list's own monitor and free of
     * duplicates.
     */
    public final ArrayList<String> pendingLoads = new ArrayList<>();
    /**
     * At most one options request per widget id, guarded by this.
     */
    public final HashMap<Integer, OptionsRequest> optionsRequests = new HashMap<>();
    public final WeakHashMap<Object, Void> widgetListeners = new WeakHashMap<>();

    /**
     * Each task is a PackageRefreshTask with its own mode number; scheduleReload, the delayed
     * restore and enqueueLoad post them and onDestroy cancels them.
     */
    public final PackageRefreshTask reloadTask = new PackageRefreshTask(this, 1);
    public final PackageRefreshTask restoreTask = new PackageRefreshTask(this, 2);
    public final PackageRefreshTask loadTask = new PackageRefreshTask(this, 0);
    /**
     * The package, pin and user-unlock receivers are registered in onCreate and unregistered in
     * onDestroy.
     */
    public final WidgetReceiver packageReceiver = new WidgetReceiver(this, 1);
    public final WidgetReceiver pinRequestReceiver = new WidgetReceiver(this, 2);
    public final WidgetReceiver userUnlockReceiver = new WidgetReceiver(this, 0);
    /** Set once the user-unlock broadcast came; a pending unlock timeout is then cancelled. */
    public boolean isUserUnlocked;
    public Runnable timeoutRunnable;

    /**
     * In-memory copy of the persisted operation, guarded by this; the store stays the reference
     * that isCurrentOperation and clearPendingOperation check.
     */
    public PendingShortcutOperation pendingOperation;
    /**
     * Reset together with launcherItemReady and pendingOperation in clearPendingOperation.
     */
    public Deletable launcherItem;

    /**
     * Round of the latest configure launch, set to 0 when a launch fails.
     */
    public int configRound = 0;
    /**
     * Persisted under "widget_config_round_seq" and loaded once, when configRoundStarted is first
     * set.
     */
    public int configRoundSeq;

    /**
     * Incremented for each new binding and decremented at most once per binding by markReleased,
     * never below zero.
     */
    public int activeSessionCount;
    public int sessionSeq = 1;

    public boolean pendingLoadsClosed;
    public boolean launcherItemReady;

    /**
     * Makes the persisted round recovery in launchConfigure run only once per manager.
     */
    public boolean configRoundStarted;

    /**
     * Set in onCreate; bindWidget uses it to launch the system bind dialog.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Volatile so the task reading it sees the reason most recently written by scheduleReload.
     */
    public volatile String reloadReason = "";

    public volatile int widgetCountVolatile;
    public volatile boolean reloadVolatile;
    public volatile boolean pendingLoadVolatile;
    public volatile boolean pendingReloadVolatile;


    /**
     * Source name reportTerminal uses when there is no binding; bindWidget updates it for each
     * request.
     */
    public String sourceKey = "source_button";
    /**
     * Details of the last terminal outcome, all written together by reportTerminal under the lock.
     */
    public int sessionId;
    public int widgetId = PLACEHOLDER_HOST_ID;
    public String providerName = "";
    public String sourceName = "";
    public String stateName = "";
}
