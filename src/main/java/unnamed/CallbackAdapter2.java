/*
 * Adapts one object to many callback interfaces by casting its target to the type each callback
 * expects and passing the call on. Where an interface method serves several uses, a switch on kind
 * picks the target type and the call made. The boolean result path runs through two adapters:
 * onResult(boolean) calls setVisible, which calls applyVisible on a target that must itself be a
 * CallbackAdapter2, and that inner adapter's kind picks the final receiver. Several callbacks post
 * work to the main looper or to ThreadUtils executors instead of running it on the caller's
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

// Forwards each callback to the target object; kind selects the behaviour where several exist.

public final class CallbackAdapter2 implements ActivityResultListener, OnWindowDismissListener, SlotCallback, ResultWaiter, DatabaseReadyCallback, Transformer, OnCancelListener, StatusBarStyler, Terminable, Finishable, ValueSetterApi, CompletionCallback, ResultTask2, SuccessListener, Settable, TokenProvider,
        VisibilityAware, GameKeyHandler, Runnable {
    /**
     * Picks the behaviour in methods that switch on it. Methods that do not switch ignore it but
     * still cast target, so a kind paired with the wrong target type fails with
     * ClassCastException.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call. Its runtime type must match the cast in whichever method
     * is invoked.
     */
    public final Object target;

    public CallbackAdapter2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 25: the ads init's background start is done; its listener hears so on the main thread. */
    @Override
    public void run() {
        // Every kind other than 25 makes run a no-op.
        if (kind == 25) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable7(10, target));
        }
    }

    /**
     * Needs a SurfaceEffectsActivity as target. It reads the decor view's current system UI flags
     * and flips only the light-bar bits, so every other flag already set survives.
     */
    @Override
    public void setLightStatusBar(boolean enable) {
        Activity activity = (SurfaceEffectsActivity) this.target;


        Window myWindow = activity.getWindow();
        View myDecorView = myWindow.getDecorView();
        int systemUiFlags = myDecorView.getSystemUiVisibility();

        // Setting uses OR and clearing uses AND with the inverted bit. For example, flags of
        // FULLSCREEN alone become FULLSCREEN plus LIGHT_STATUS_BAR when enabled, and revert to
        // FULLSCREEN alone when disabled.
        if (enable) {
            systemUiFlags = systemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiFlags = systemUiFlags &~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so older devices change
        // only the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (enable) {
                systemUiFlags = systemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiFlags = systemUiFlags &~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        // Writes all bit changes back to the decor view in one call.
        myDecorView.setSystemUiVisibility(systemUiFlags);
    }

    /** Kinds 4 and 5, the premium cache's answer (SlotCallback): handed to the wrapped kind 2 or 3. */
    @Override
    public void onResult(boolean success) {
        // The call reaches the receiver through the wrapped adapter's applyVisible, by way of
        // setVisible.
        setVisible(success);
    }

    /** Kind 7, the retro keypad's key (target the page's PauseState): its controller takes it, with the selection held at the press. */
    @Override
    public void handleGameKey(String key, int phase, int keyboardMode, boolean extended) {
        // Ignores the phase, keyboardMode and extended arguments. It passes the view's lastKey and
        // true instead.
        RetroKeyboardView view = ((PauseState) target).page.launcherView;
        view.gameState.handleKey(key, phase, view.lastKey, true);
    }

    /**
     * Kind 0 expects a SelectionCallback target. Any other kind treats the target as a Consumer2.
     */
    public void onResult(int value) {
        switch (kind) {
            case 0:
                ((SelectionCallback) target).onSelected(value);
                break;
            default:
                ((Consumer2) target).accept(value);
                break;
        }
    }

    /**
     * Target is a PendingLoader. The method returns a cached drawable at once, or null in every
     * other case: loader released, null name, the name cached as EMPTY, or not cached yet.
     */
    public Drawable getDrawable(String componentName) {
        PendingLoader loader = (PendingLoader) target;
        if (!loader.released && componentName != null) {
            Drawable drawable = (Drawable) loader.iconCache.get(componentName);
            if (drawable != null) {
                // EMPTY marks a name already looked up that has no icon, so null is returned and
                // no new load starts.
                if (drawable != PendingLoader.EMPTY) {
                    return drawable;
                }
            } else {
                LauncherAppItem item = loader.items.get(componentName);
                // Set.add returns false for a name already in flight, so repeated requests start
                // one load. Names with no LauncherAppItem never start a load.
                if (item != null && loader.inFlight.add(componentName)) {
                    ExecutorHolder executor = ThreadUtils.mainHandler;
                    // The load is split between a ThemedSessionTask and a ResultDispatcher for
                    // this name. This call still returns null; the icon can only come from the
                    // cache on a later call.
                    TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
                    dispatcher.secondary = new ThemedSessionTask(loader, item, componentName, 1);
                    dispatcher.primary = new ResultDispatcher(5, loader, componentName);
                    dispatcher.start();
                }
            }
        }
        return null;
    }

    @Override
    public void dispatch(TransportProvider configs) {
        // Target must be a CrashlyticsRemoteConfigListener; configs is passed along with it.
        CrashlyticsRemoteConfigListener listener = (CrashlyticsRemoteConfigListener) target;
        RemoteConfigDeferredProxy.a(listener, configs);
    }

    /**
     * Target must itself be a CallbackAdapter2, whose kind picks the receiver in applyVisible.
     */
    @Override
    public void setVisible(boolean visible) {
        ((CallbackAdapter2) target).applyVisible(visible);
    }

    @Override
    public void end() {
        ((ThemeColorController) target).finish();
    }

    /**
     * Kind 2 sends the value to a DispatchAdapter. Every other kind sends it to a
     * SwitchingCallback.
     */
    public void applyVisible(boolean value) {
        switch (kind) {
            case 2:
                ((DispatchAdapter) target).onDecision(value);
                break;
            default:
                ((SwitchingCallback) target).handleResult(value);
                break;
        }
    }

    @Override
    public void onActivityResult(Object activityResult) {
        ThemeShareController thiz = (ThemeShareController) target;
        // The picker contract (PickerContract 2) hands back the library's ActivityResult.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) activityResult;

        // Cleared first, so the flag resets on every outcome, cancel included.
        thiz.importPending = false;
        // -1 is Activity.RESULT_OK. Any other code, or RESULT_OK with no data Intent, falls
        // through and is logged as canceled.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    ViewHelper.logThemeEvent("import_picker_result", "theme_import", LauncherUtils5.param("selected", "result"));
                    // A pick that arrives while an import is running is logged as blocked and its
                    // Uri is dropped. The same toast is shown.
                    if (thiz.busy) {
                        ViewHelper.logThemeEvent("import_blocked", "theme_import", LauncherUtils5.param("blocked", "result"), LauncherUtils5.param("busy", "reason"));
                        ToastUtil.show(R.string.launcher_studio_theme_importing);
                        return;
                    }
                    // Set on this thread before the background handoff, so a result arriving
                    // meanwhile hits the guard above.
                    thiz.busy = true;
                    ViewHelper.logThemeEvent("import_start", "theme_import");
                    ToastUtil.show(R.string.launcher_studio_theme_importing);
                    ThreadUtils.executeParallel(new DispatchRunnable3(27, thiz, uri));
                    return;
                }
                // RESULT_OK with an Intent but no Uri is logged as empty_uri, not as canceled.
                ViewHelper.logThemeEvent("import_picker_result", "theme_import", LauncherUtils5.param("empty_uri", "result"));
                return;
            }
        }
        ViewHelper.logThemeEvent("import_picker_result", "theme_import", LauncherUtils5.param("canceled", "result"));
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 23: {
                AdConsentManager manager = (AdConsentManager) target;
                EventStore store = (EventStore) manager.timestamps;
                SQLiteDatabase database = store.getDatabase();
                // Both statements share one transaction. If either throws, endTransaction runs
                // without setTransactionSuccessful and rolls back, so dropped-event rows are never
                // deleted without the upload time being updated.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock value is a number concatenated into the SQL text.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                EvalContext context = (EvalContext) target;
                EventStore store = (EventStore) context.store;
                // Default kind: each TransportContext in the list returned by inTransaction is
                // passed to scheduleUpload with 1 and false.
                for (TransportContext supplier : (Iterable<TransportContext>) store.inTransaction(new ErrorReporter(1))) {
                    ((MultiTypeHolder2) context.holder).scheduleUpload(supplier, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object transform(com.google.android.gms.tasks.Task p0) {
        // Kind 14 needs a SessionReportingCoordinator target. Any other kind needs a
        // CountDownLatch.
        switch (kind) {
            case 14:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) target, p0);
            default:
                return Utils.a((CountDownLatch) target, p0);
        }
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.SpecialEffectsController.Operation) target).cancel();
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        DynamicHolder holder = (DynamicHolder) this.target;
        // A token is read only when the task is complete and has a non-null result. Otherwise
        // token stays null and the fallback branch runs.
        String token = task.isComplete() && task.getResult() != null ? ((AppCheckToken) task.getResult()).getToken() : null;
        if (token != null && !token.isEmpty()) {
            ThreadUtils.executeCached(new AnimationCallback(1, holder, token));
            return;
        } else {
            task.getException();
            // Connectivity decides both whether remote config is consulted and which Logger2
            // reason is reported.
            boolean connected = ContentUtils.hasActiveTransport(CoreApplication.instance);
            boolean fallbackEnabled = false;

            // The unverified fallback is used only when remote config explicitly enables it.
            try {
                if (connected) {
                    FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue("classify_v2_unverified_fallback_enabled");
                    // Source 2 is FirebaseRemoteConfig.VALUE_SOURCE_REMOTE, so static or default
                    // values never enable the fallback. Offline, or if the lookup throws,
                    // fallbackEnabled stays false.
                    if (value.getSource() == 2 && value.asBoolean()) {
                        fallbackEnabled = true;
                    }
                }
            } catch (Throwable ignored) {
            }

            if (fallbackEnabled) {
                ThreadUtils.executeCached(new DispatchRunnable4(18, holder));
            } else {
                Object reason;
                // Logger2(2) is sent when online and Logger2(4) when offline. Both go to
                // refreshCategories with a null first argument.
                if (connected) {
                    reason = new Logger2(2);
                } else {
                    reason = new Logger2(4);
                }

                ((GridLayoutResult) holder.secondary).refreshCategories(null, (Logger2) reason);
            }
        }
    }

    @Override
    public void onSuccess(Object processed) {
        // Posts the value to the main looper, so the target listener runs there whatever thread
        // delivered it.
        SuccessListener listener = (SuccessListener) this.target;
        (new Handler(Looper.getMainLooper())).post(new TaskRunnable14(20, listener, processed));
    }

    @Override
    public com.google.android.gms.tasks.Task getAppCheckToken(Object request) {
        return PlayIntegrityAppCheckProvider.d((PlayIntegrityAppCheckProvider) this.target, (AppCheckRequest) request);
    }

    @Override
    public boolean set(Object value) {
        // Returns whatever trySetValue reports.
        return ((CachedResourceValue) this.target).trySetValue(value);
    }

    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        SettingsPage page = (SettingsPage) target;
        // Must run off the main thread. The label map is filled here and handed to the page on the
        // main thread.
        ThreadUtils.assertBackgroundThread();
        HashMap map = new HashMap();
        // Reads the repository through the static LauncherDatabase lookup, not through the
        // database argument.
        LauncherDatabase.getRepository(AppLabelRepository.class).requestAll(new FilteredMapCollector(map, 3));
        ThreadUtils.runOnMain(new TaskRunnable14(8, page, map));
    }
}
