/*
 * One callback class that implements many listener interfaces. Each instance carries a kind number
 * and a target object, and each callback method casts target to the type it needs. Methods serving
 * several uses switch on kind to choose a branch, while the others ignore kind. Whoever constructs
 * an instance must pair each kind with a matching target type, or the cast fails with
 * ClassCastException when the callback fires.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.firebase.storage.StorageRegistrar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class SwitchCallback implements RewindCallback,
        ActivityResultListener,
        SystemBarsListener, OnValueChangedListener, ThrowingTask, TokenContinuation, OnCancelListener,
        ResponseStartedNotifier, Settable, CompletionCallback, ResultHandler2, SuccessListener,
        RunnableCallback2, OpenHelperFactory {

    /**
     * Chooses the branch in the switching methods; the values handled here are 3, 4, 9, 11, 13,
     * 22, 23 and 24, and every other value falls to each switch's default branch.
     */
    public final int kind;

    /**
     * Holds a different type for each use, such as an activity, a fragment, a map, a latch or a
     * controller, and it is cast anew in each method.
     */
    public final Object target;

    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void setLightSystemBars(boolean darkIcons) {
        Activity activity = (SurfaceEffectsActivity) target;
        Set set = SurfaceEffectsActivity.activeInstances;
        View decorView = activity.getWindow().getDecorView();

        // Reads the current flags first so that only the light-bar bits change and any other
        // visibility flags already set are kept.
        int systemUiVisibility = decorView.getSystemUiVisibility();

        if (darkIcons) {
            systemUiVisibility |= 0x00002000; // light status bar
        } else {
            systemUiVisibility &= ~0x00002000;
        }

        // The navigation-bar bit is touched only on API 26 (O) and later; on older versions only
        // the status-bar bit changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (darkIcons) {
                systemUiVisibility |= 0x00000010; // light navigation bar
            } else {
                systemUiVisibility &= ~0x00000010;
            }
        }

        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * Here target must be a HashMap. containsKey reports a key that maps to null as present.
     */
    public boolean hasKey(String name) {
        return ((HashMap) target).containsKey(name);
    }

    @Override
    public void onValueChanged(int value1) {
        // Kind 9 sends the value to the fragment's style-description update; any other kind
        // expects target to be a Consumer2.
        switch (kind) {
            case 9: {
                NotificationDotSettingsFragment fragment = (NotificationDotSettingsFragment) target;
                fragment.updateStyleDescription(value1);
                break;
            }
            default:
                ((Consumer2) target).accept(value1);
                break;
        }
    }

    /**
     * Kind 4 does nothing when value3 already equals app.isHidden. When value3 is false it asks
     * for unlock confirmation first. When it is true, a RepositoryTask runs through
     * ThreadUtils.executeParallel with an AppController that ends in an AppLockTask built with
     * true. In the default branch only the false case acts, by showing the same confirmation; true
     * is ignored.
     */
    public void handleResult(AppEntry app, boolean value3) {
        switch (kind) {
            case 4: {
                LockedAppsAddFragment fragment = (LockedAppsAddFragment) target;
                if (app.isHidden == value3) {
                    break;
                }
                if (!value3) {
                    ViewHelper.showUnlockConfirm(
                            fragment.getContext2(),
                            ((LockedAppsAddBinding) fragment.binding).root,
                            app,
                            new AppLockTask(fragment, app, false, 0)
                    );
                } else {
                    AppLabelRepository repo = fragment.sliderController;
                    AppLockTask onDone = new AppLockTask(fragment, app, true, 1);
                    String details = app.details;
                    long profileId = app.profileId;
                    AppController callback = new AppController(
                            onDone,
                            true,
                            repo,
                            9
                    );
                    ThreadUtils.executeParallel(new RepositoryTask(repo, callback, details, profileId, 3));
                }
                break;
            }
            default: {
                LockedAppsPage fragment = (LockedAppsPage) target;
                if (!value3) {
                    ViewHelper.showUnlockConfirm(
                            fragment.getContext2(),
                            fragment.binding.rootView,
                            app,
                            new AppLockTask(fragment, app, false, 0)
                    );
                    break;
                }
                break;
            }
        }
    }

    public Object runTask() {
        switch (kind) {
            // Both statements run in one transaction. endTransaction in the finally block rolls
            // back the delete and the timestamp update together if either throws before
            // setTransactionSuccessful.
            case 24: {
                EventStore dbHelperProvider = (EventStore) ((AdConsentManager) target).timestamps;
                SQLiteDatabase compileStatement = dbHelperProvider.getDatabase();
                compileStatement.beginTransaction();
                try {
                    compileStatement.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The timestamp is concatenated into the SQL, taken from the store's clock at
                    // the moment of the call.
                    compileStatement.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + dbHelperProvider.clock.getTime()).execute();
                    compileStatement.setTransactionSuccessful();
                } finally {
                    compileStatement.endTransaction();
                }
                return null;
            }
            default: {
                SharedState state = (SharedState) target;
                // Reads the TransportContexts through the store's runInTransaction, then schedules
                // an upload for each one with the arguments 1 and false; an empty result schedules
                // nothing.
                Iterable<TransportContext> iterable = (Iterable<TransportContext>) ((EventStore) state.store).runInTransaction(new StoreQuery((EventStore) state.store, 15));
                for (TransportContext backendRequest : iterable) {
                    ((CompositeHolder) state.scheduler).scheduleUpload(backendRequest, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public DatabaseConnection create(ChipSelectionState chipSelectionManager) {
        // Opens a helper for a named database. A null or empty name goes to
        // ErrorReporter.reportInvalidArgument, and null is returned if that call returns.
        Context context = (Context) target;
        String str = (String) chipSelectionManager.selectedIds;
        SwipeDragCallback entry = (SwipeDragCallback) chipSelectionManager.owner;
        // Dereferences entry so that a null owner fails here with NullPointerException before any
        // helper is built.
        entry.getClass();
        if (str != null && str.length() != 0) {
            return new LazyDatabaseOpenHelper(
                    context,
                    str,
                    entry,
                    true,
                    true
            );
        }
        ErrorReporter.reportInvalidArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public void onActivityResult(Object result) {
        // Any Throwable from either branch, checked ones included, is rethrown unchanged through
        // rethrow instead of being wrapped.
        try {
            switch (kind) {
                case 3: {
                    FontFilePicker picker = (FontFilePicker) target;
                    // PickerContract(2) hands back the library's ActivityResult.
                    androidx.activity.result.ActivityResult result2 = (androidx.activity.result.ActivityResult) result;
                    // Only a RESULT_OK result with a data Uri goes on; any other result does
                    // nothing and shows no message.
                    if (result2.getResultCode() == -1 /* Activity.RESULT_OK */) {
                        Intent data = result2.getData();
                        if (data != null && data.getData() != null) {
                            Uri uri = data.getData();
                            Context context = picker.activity;
                            ContentResolver resolver = context.getContentResolver();
                            String fileName = null;
                            // Queries only the display-name column. If there is no cursor or no
                            // row, fileName stays null and the check below rejects the pick with a
                            // toast.
                            try (Cursor cursor = resolver.query(uri, new String[]{"_display_name"}, null, null, null)) {
                                if (cursor != null && cursor.moveToFirst()) {
                                    fileName = cursor.getString(0);
                                }
                            }

                            // The suffix check is case-sensitive: "a.ttf" passes, but "A.TTF" is
                            // rejected.
                            if (fileName == null
                                    || (!fileName.endsWith(".ttf") && !fileName.endsWith(".otf"))) {
                                Toast.makeText(context, R.string.invalid_font_file, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // the provider's display name must not lead outside the fonts folder
                            fileName = new File(fileName).getName();

                            // Fonts are kept in a fonts folder under the app's files directory,
                            // which is created on first use.
                            File f = new File(context.getFilesDir(), "fonts");
                            if (!f.exists()) {
                                f.mkdirs();
                            }

                            // Avoids overwriting an existing file: if a.ttf exists, it tries
                            // a(1).ttf, then a(2).ttf, and so on. The name is always split from
                            // the original fileName, and a dot always exists because the suffix
                            // check above requires one.
                            File dest = new File(f, fileName);
                            int i = 1;
                            while (dest.exists()) {
                                int dot = fileName.lastIndexOf('.');
                                String name = fileName.substring(0, dot);
                                String ext = fileName.substring(dot);
                                dest = new File(f, name + "(" + i + ")" + ext);
                                i++;
                            }

                            // Copies in 4096-byte chunks. An IOException shows copy_failed and
                            // returns before the settings, the listener or the picker fields are
                            // touched.
                            try (InputStream in = resolver.openInputStream(uri)) {
                                try (OutputStream out = new FileOutputStream(dest)) {
                                    byte[] buffer = new byte[4096];
                                    int bytesRead;
                                    while ((bytesRead = in.read(buffer)) != -1) {
                                        out.write(buffer, 0, bytesRead);
                                    }
                                }
                            } catch (IOException e) {
                                Toast.makeText(context, R.string.copy_failed, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // When allowMultiple is set, the copied file's name and absolute path
                            // are stored in FontSettings.
                            if (picker.allowMultiple) {
                                FontSettings preferences = AppComponents.components.serviceContainer.get(FontSettings.class);
                                preferences.customFontNameSetting.setValue(dest.getName());
                                preferences.customFontPathSetting.setValue(dest.getAbsolutePath());
                            }

                            String msg = context.getString(R.string.import_ok, dest.getName());
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                            // The listener receives the request code before it is reset. After
                            // that, requestCode becomes Integer.MAX_VALUE - 2 and allowMultiple
                            // becomes true, so the next pick starts from these values unless the
                            // caller sets them again.
                            picker.listener.onFontImported(picker.requestCode, dest);
                            picker.requestCode = Integer.MAX_VALUE - 2;
                            picker.allowMultiple = true;
                        }
                    }
                    break;
                }
                default: {
                    ThemeImportShareController controller = (ThemeImportShareController) target;
                    androidx.activity.result.ActivityResult result2 = (androidx.activity.result.ActivityResult) result;
                    // importing is cleared before any check, so it drops on every outcome, cancel
                    // included.
                    controller.importing = false;
                    // A cancelled result, missing data and a null Uri (below) each log their own
                    // result value and stop without importing.
                    if (result2.getResultCode() != -1 /* Activity.RESULT_OK */ || result2.getData() == null) {
                        ViewHelper.logThemeEvent("import_picker_result", "theme_import", new AnalyticsParam("result", "canceled"));
                        return;
                    }

                    Intent data = result2.getData();
                    Uri uri = data.getData();
                    if (uri == null) {
                        ViewHelper.logThemeEvent("import_picker_result", "theme_import", new AnalyticsParam("result", "empty_uri"));
                        return;
                    }

                    ViewHelper.logThemeEvent(
                            "import_picker_result",
                            "theme_import",
                            new AnalyticsParam("result", "selected")
                    );

                    // While importDone is true, a new pick is logged as blocked for reason busy
                    // and only the toast is shown.
                    if (controller.importDone) {
                        ViewHelper.logThemeEvent(
                                "import_blocked",
                                "theme_import",
                                new AnalyticsParam("result", "blocked"),
                                new AnalyticsParam("reason", "busy")
                        );
                        ToastUtil.show(R.string.launcher_studio_theme_importing);
                        return;
                    }

                    // The flag is set before the background work starts, so any pick that arrives
                    // in the meantime is blocked; the import itself runs through
                    // ThreadUtils.executeCached.
                    controller.importDone = true;
                    ViewHelper.logThemeEvent("import_start", "theme_import");
                    ToastUtil.show(R.string.launcher_studio_theme_importing);
                    ThreadUtils.executeCached(() -> controller.importTheme(uri));
                    break;
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onRemoteConfig(DeferredProvider data) {
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, data);
    }

    public Object register(SharedStateHolder context) {
        return StorageRegistrar.a((StorageRegistrar) target, context);
    }

    @Override
    public Object execute2(com.google.android.gms.tasks.Task task) {
        // kind chooses which static helper receives target and the task. Kinds 11, 13, 22 and 23
        // each have their own helper, and any other kind expects target to be a CountDownLatch.
        switch (kind) {
            case 11:
                return Query.c((Query) target, task);
            case 13:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) target, task);
            case 22:
                return Transaction.a((Transaction) target, task);
            case 23:
                return com.google.firebase.firestore.Transaction.a((com.google.firebase.firestore.Transaction) target, task);
            default:
                return Utils.a((CountDownLatch) target, task);
        }
    }

    @Override
    public com.google.android.gms.tasks.Task requestToken(Object context) {
        return PlayIntegrityAppCheckProvider.d((PlayIntegrityAppCheckProvider) target, context);
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.v) target).a();
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        HoloGridController taskController = (HoloGridController) target;

        // A token is read only from a successful task that has a non-null result. A null or empty
        // token takes the fallback path below.
        String token = null;
        if (task.isSuccessful() && task.getResult() != null) {
            token = ((AppCheckToken) task.getResult()).getToken();
        }

        if (token == null || token.isEmpty()) {
            task.getException();
            // When offline, the remote-config check is skipped and the code goes straight to the
            // category update with the offline logger.
            boolean networkAvailable = StateHolder5.isNetworkConnected(DnaLauncherApp.instance);
            boolean useFallback = false;
            if (networkAvailable) {
                try {
                    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                    FirebaseRemoteConfigValue value = remoteConfig.getValue("classify_v2_unverified_fallback_enabled");
                    // The fallback is enabled only when the value's source is 2 and it reads as
                    // true. Any exception from the lookup is swallowed and leaves useFallback
                    // false.
                    if (value.getSource() == 2 && value.asBoolean()) {
                        useFallback = true;
                    }
                } catch (Throwable ignored) {
                }
                if (useFallback) {
                    // With the fallback enabled, SwitchTaskRunnable kind 20 runs on the serial
                    // executor and the category update below is skipped.
                    ThreadUtils.executeSerial(new SwitchTaskRunnable(20, taskController));
                    return;
                }
            }

            SharedState holder = (SharedState) taskController.holder;
            // Without the fallback, categories are updated with null data and a Logger2 of 4 when
            // offline, or of 2 when online.
            Logger2 logger2 = !networkAvailable ? new Logger2(4) : new Logger2(2);
            holder.updateCategories(null, logger2);
        } else {
            // A non-empty token goes to DispatchTask7 on the serial executor, together with false
            // and 6.
            ThreadUtils.executeSerial(new DispatchTask7(taskController, token, false, 6));
        }
    }

    @Override
    public void onSuccess(Object payload) {
        SuccessListener listener = (SuccessListener) target;
        // The dispatch is posted to the main looper's queue, so it runs later on the main thread
        // whatever thread delivered the success.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ListenerDispatch(11, listener, payload));
    }

    @Override
    public void notifyResponseStarted() throws Exception {
        CronetCallbackHolder task = (CronetCallbackHolder) target;
        CronetRequest upload = task.request;
        // compareAndSet(1, 4) lets only the first caller that finds state 1 move it to 4 and fire
        // onResponseStarted. Repeated calls, or any other state, do nothing.
        if (upload.state.compareAndSet(1, 4)) {
            task.callback.onResponseStarted(upload, upload.responseInfo);
        }
    }

    @Override
    public boolean set(Object value) {
        // Returns whatever trySetValue reports, unchanged.
        return ((CachedResourceValue) target).trySetValue(value);
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked Throwable leaves the
     * method undeclared and unwrapped. Declaring a return type lets callers write throw
     * rethrow(e), which ends the path for the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
