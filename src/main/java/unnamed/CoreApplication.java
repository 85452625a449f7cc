/*
 * Application base that runs launcher start-up in a fixed order and owns crash handling. onCreate
 * first sets the app context. createCore then resets the ActionDispatcher trace, runs the platform
 * onCreate, publishes the static instance and initializes Firebase. onCreate goes on to set
 * Crashlytics collection, apply night mode, register the activity tracker, install itself as the
 * default uncaught-exception handler in release builds and classify the device. uncaughtException
 * reports the crash and may schedule a restart through AlarmManager. It then ends the process or
 * hands the crash to the handler it replaced, using per-thread state to guard against re-entry.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Locale;

public abstract class CoreApplication extends Application implements Thread.UncaughtExceptionHandler {
    /**
     * Set in createCore after the platform onCreate and null until then, so getInstance and the
     * crash-collection block rely on createCore having run.
     */
    public static CoreApplication instance;
    /**
     * The default handler that installCrashHandler last replaced; uncaughtException delegates to
     * it.
     */
    public volatile Thread.UncaughtExceptionHandler previousHandler;
    /**
     * An earlier previousHandler, kept when installCrashHandler runs again after something else
     * took over as the default.
     */
    public volatile Thread.UncaughtExceptionHandler fallbackHandler;
    /**
     * Per-thread flag that is TRUE only while uncaughtException is delegating to previousHandler,
     * so a call back into this handler takes the short path.
     */
    public final ThreadLocal handlingCrash = new ThreadLocal();
    /**
     * Per-thread handler that the short path calls at most once; it is cleared before that call.
     */
    public final ThreadLocal chainedHandler = new ThreadLocal();
    public int screenDensityDpi;
    public SingleActivityTracker lifecycleCallbacks;
    /**
     * Filled lazily by isReleaseBuild; null means the flags have not been read yet.
     */
    public Boolean releaseBuild;

    // Classifies the device once and stores it; -1 means not detected yet.
    public final void initDeviceType() {
        int i;
        DeviceSettings profile = ((ServiceRegistry) AppContainer.instance).lookup(DeviceSettings.class);
        // Detection runs only while the stored value is -1, so once a value has been stored later
        // calls skip it.
        if (((Integer) profile.deviceType.getValue()).intValue() == -1) {
            Context appContext = getApplicationContext();
            PackageManager packageManager = appContext.getPackageManager();
            Configuration config = appContext.getResources().getConfiguration();
            // Features are checked in this order, so a device that reports both the watch and
            // television features is stored as 2.
            if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
                i = 2;
            } else if (packageManager.hasSystemFeature("android.hardware.type.television") || packageManager.hasSystemFeature("android.software.leanback")) {
                i = 3;
            } else if (packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                i = 4;
            } else {
                int screenWidthDp = config.smallestScreenWidthDp;
                // Otherwise the smallest width decides: 1 to 599dp gives 0, 600dp and up gives 1,
                // and a width that is not positive gives -2. For example, 411 gives 0 and 720
                // gives 1.
                i = (screenWidthDp < 600) ? (screenWidthDp > 0) ? 0 : -2 : 1;
            }
            // -2 is not -1, so an unknown width is not detected again on later calls either.
            profile.deviceType.setValue(i);
        }
    }

    public final void installCrashHandler() {
        // Debug builds leave the default handler as it is.
        if (!isReleaseBuild()) {
            return;
        }
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Returning here keeps previousHandler from being overwritten with this.
        if (current == this) {
            return;
        }
        Thread.UncaughtExceptionHandler previous = this.previousHandler;
        this.previousHandler = current;
        // Example: the first call sees default X, so previousHandler becomes X. If Y is installed
        // later and this runs again, previousHandler becomes Y and X is kept as fallbackHandler,
        // so a crash reaches Y first and X can still be called on re-entry.
        if (previous != null && previous != this && previous != current) {
            this.fallbackHandler = previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final void initFirebase() {
        ActionDispatcher.beginSection("core_firebase_init");
        AppInstance app;
        try {
            ArrayList known;
            // The map is copied under AppInstance.LOCK so that the emptiness check reads a
            // consistent snapshot.
            synchronized (AppInstance.LOCK) {
                known = new ArrayList(AppInstance.INSTANCES.values());
            }
            if (known.isEmpty()) {
                // Without a usable resource configuration no default app is created.
                try {
                    AppOptions config = AppOptions.fromResource(this);
                    if (config == null || config.applicationId == null || config.applicationId.trim().isEmpty()) {
                        return;
                    }
                } catch (RuntimeException e) {
                    return;
                }
            }
            // Reached when an instance already exists or when the resources name a non-blank
            // application id; the early returns above still close the trace section through
            // finally.
            app = AppInstance.initialize(this);
        } finally {
            ActionDispatcher.endSection("core_firebase_init");
        }
        // Without an app, no App Check provider factory is installed.
        if (app == null) {
            return;
        }

        ActionDispatcher.beginSection("core_app_check_install");
        try {
            FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
        } finally {
            ActionDispatcher.endSection("core_app_check_install");
        }
    }

    public final boolean isDebugBuild() {
        return !isReleaseBuild();
    }

    // The callers' other names for the same two build checks.
    public final boolean isDebuggable() {
        return isDebugBuild();
    }

    public final boolean isDebug() {
        return isDebugBuild();
    }

    public final boolean isDebugMode() {
        return isDebugBuild();
    }

    public final boolean isDebugEnabled() {
        return isDebugBuild();
    }

    // Despite its name, the check that debug-only code runs behind (main-thread assertions, and
    // LauncherPrefs' forced plan, which resolveDebugPlan allows in debuggable builds only).
    public final boolean isNotDebuggable() {
        return isDebugBuild();
    }

    public static CoreApplication getInstance() {
        return instance;
    }

    /** Diagnostic logging (such as of every notification) is off in release builds. */
    public final boolean isLoggingDisabled() {
        return isReleaseBuild();
    }

    public final boolean isRelease() {
        return isReleaseBuild();
    }

    public final boolean isReleaseMode() {
        return isReleaseBuild();
    }

    public final boolean isReleaseBuild() {
        // Computed from the application flags on the first call and then reused by every
        // build-check alias.
        if (releaseBuild == null) {
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE.
            releaseBuild = (getApplicationInfo().flags & 2) == 0;
        }
        return releaseBuild.booleanValue();
    }

    public final void createCore() {
        // The counters, flags and lastTimestamp are reset together under eventLock, and the root
        // event is opened at that same uptime.
        synchronized (ActionDispatcher.eventLock) {
            long startUptimeMs = SystemClock.uptimeMillis();
            ActionDispatcher.entryCount = 0;
            ActionDispatcher.eventSeq = 0;
            ActionDispatcher.tracingEnabled = true;
            ActionDispatcher.paused = false;
            ActionDispatcher.lastTimestamp = startUptimeMs;
            ActionDispatcher.beginEvent(startUptimeMs, "app_onCreate_chain");
        }
        // The platform onCreate runs only after tracing has been reset, and the static instance is
        // published only after it returns.
        super.onCreate();
        CoreApplication.instance = this;
        this.screenDensityDpi = this.getResources().getDisplayMetrics().densityDpi;
        ActionDispatcher.beginSection("core_init_sdk");
        try {
            this.initFirebase();
        } finally {
            ActionDispatcher.endSection("core_init_sdk");
        }
        ActionDispatcher.beginSection("core_crash_guard_reset");
        try {
            // The file opened here is the one in which uncaughtException keeps last_crash_ts and
            // crash_restart_count.
            this.getSharedPreferences("core_application_crash_guard", Context.MODE_PRIVATE);
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Posted to the main looper, so it runs on the main thread 10 seconds after start-up
            // rather than during onCreate.
            mainHandler.postDelayed(new ActionTask3(0, this), 10000L);
        } finally {
            ActionDispatcher.endSection("core_crash_guard_reset");
        }
    }

    @Override
    public void onCreate() {
        // Set before createCore, so it is available to everything initialized below.
        AppEnvironment.context = getApplicationContext();
        createCore();
        ActionDispatcher.beginSection("core_preload_kv");
        try {
            CacheStore cacheStore = CacheStore.getInstance();
            ThreadUtils.executeParallel(new ThemeChangeListener(28, cacheStore));
        } finally {
            ActionDispatcher.endSection("core_preload_kv");
        }
        ActionDispatcher.beginSection("analytics_reporter_get");
        AnalyticsTracker tracker;
        try {
            tracker = DefaultHolder3.DEFAULT;
        } finally {
            ActionDispatcher.endSection("analytics_reporter_get");
        }
        synchronized (tracker) {
            AnalyticsTrace.begin("analytics_crash_collection");
            try {
                CoreApplication app = CoreApplication.instance;
                // Collection is enabled only when the tracker reports the app ready, the instance
                // is a release build and a default Firebase app exists; otherwise it is set to
                // false.
                boolean ready = AnalyticsTracker.isAppReady();
                boolean enabled = true;
                // Crashlytics is left untouched while Firebase has no default app.
                collection:
                {
                    // CrashState.initialized records a successful getDefault, so the lookup is
                    // tried again only while it has not yet succeeded.
                    if (!CrashState.initialized) {
                        try {
                            AppInstance.getDefault();
                            CrashState.initialized = true;
                        } catch (IllegalStateException ignored) {
                            break collection;
                        }
                    }
                    FirebaseCrashlytics crashes = FirebaseCrashlytics.getInstance();
                    if (ready) {
                        CoreApplication current = CoreApplication.instance;
                        if (current != null && current.isReleaseBuild()) {
                            if (!CrashState.initialized) {
                                try {
                                    AppInstance.getDefault();
                                    CrashState.initialized = true;
                                } catch (IllegalStateException ignored) {
                                    enabled = false;
                                }
                            }
                        } else {
                            enabled = false;
                        }
                    } else {
                        enabled = false;
                    }
                    crashes.setCrashlyticsCollectionEnabled(enabled);
                }
                // This runs even when the labeled block was left early, so the handler is
                // installed whether or not Crashlytics was configured.
                if (app != null) {
                    app.installCrashHandler();
                }
                AnalyticsTrace.record("analytics_crash_collection_enabled");
            } finally {
                AnalyticsTrace.end("analytics_crash_collection");
            }
        }
        AnalyticsTrace.begin("core_application_created");
        try {
            AnalyticsTrace.record("core_application_created_ready");
        } finally {
            AnalyticsTrace.end("core_application_created");
        }
        AnalyticsTrace.flushSpans();
        AnalyticsTrace.begin("core_runtime_init");
        AppContainer container;
        try {
            container = AppContainer.instance;
        } finally {
            AnalyticsTrace.end("core_runtime_init");
        }
        AnalyticsTrace.begin("core_night_mode");
        try {
            container.get(NightModeController.class).applyScheduledMode(this);
        } finally {
            AnalyticsTrace.end("core_night_mode");
        }
        SingleActivityTracker lifecycleTracker = new SingleActivityTracker();
        // uncaughtException reads aliveCount (live launcher activities) to decide whether a restart is scheduled.
        lifecycleTracker.aliveCount = 0;
        lifecycleTracker.startedCount = 0;
        this.lifecycleCallbacks = lifecycleTracker;
        this.registerActivityLifecycleCallbacks(lifecycleTracker);
        // In release builds this second install normally returns at once, because the default
        // handler is already this.
        if (this.isReleaseBuild()) {
            AnalyticsTrace.begin("core_crash_handler_install");
            try {
                this.installCrashHandler();
            } finally {
                AnalyticsTrace.end("core_crash_handler_install");
            }
        }
        AnalyticsTrace.begin("core_device_type");
        try {
            this.initDeviceType();
        } finally {
            AnalyticsTrace.end("core_device_type");
        }
        // LaunchTask(2) is scheduled only on API 28 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        ThreadUtils.executeParallel(new LaunchTask(2));
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Re-entry on the same thread means previousHandler called back into this. Only the
        // chained fallback runs, once, and the process then ends with status 10 instead of
        // delegating again.
        if (Boolean.TRUE.equals(handlingCrash.get())) {
            Thread.UncaughtExceptionHandler fallback = (Thread.UncaughtExceptionHandler) chainedHandler.get();
            if (fallback != null && fallback != this) {
                chainedHandler.set(null);
                try {
                    fallback.uncaughtException(thread, throwable);
                } finally {
                    chainedHandler.remove();
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            return;
        }
        String simpleName = throwable.getClass().getSimpleName();
        final String message = throwable.getMessage();
        // Example: an IllegalStateException with message "boom" gives "Uncaught
        // IllegalStateException: boom"; a null or empty message gives "Uncaught
        // IllegalStateException".
        String content = (message == null || message.length() == 0) ? "Uncaught ".concat(simpleName) : ServiceLocator2.concat("Uncaught ", simpleName, ": ", message);
        // Any failure while reporting is swallowed, including a ClassCastException, so the crash
        // handling below still runs.
        try {
            ((DnaLauncherApp) this).reportIssue("CoreApplication", content);
        } catch (Throwable ignored) {}
        Throwable cause = throwable;
        boolean fatalOverridden = false;
        // A classpath mismatch after an update ends the process without chaining to other handlers.
        for (int depth = 0; cause != null && depth < 8; depth++) {
            final String className = cause.getClass().getName();
            final String causeMsg = cause.getMessage();
            String lc;
            // At most eight links of the cause chain are checked. The message must contain all
            // three phrases, compared in lower case under Locale.US.
            if (className.contains("ChildProcessMismatchException") || (causeMsg != null && (lc = causeMsg.toLowerCase(Locale.US)).contains("classpath doesn't match") && lc.contains("updated since process launch") && lc.contains("process needs restarting"))) {
                fatalOverridden = true;
                break;
            }
            cause = cause.getCause();
        }
        // While activities exist, schedule at most two restarts within 30 seconds.
        try {
            // This runs before the fatal check, so a restart can be scheduled for a classpath
            // mismatch too. Any failure here is swallowed so that the exit path still runs.
            if (this.lifecycleCallbacks.aliveCount != 0) {
                final SharedPreferences prefs = this.getSharedPreferences("core_application_crash_guard", Context.MODE_PRIVATE);
                final long now = System.currentTimeMillis();
                long lastTs = prefs.getLong("last_crash_ts", 0L);
                int count = prefs.getInt("crash_restart_count", 0);
                // Example: restarts at 0 s and 10 s bring the count to 2, so a crash at 20 s
                // schedules none. A crash at 45 s is more than 30 s after the stored 10 s, so the
                // count restarts and a restart is scheduled. The timestamp is written only when a
                // restart is scheduled.
                if (now - lastTs > 30000L) {
                    count = 0;
                }
                if (count < 2) {
                    prefs.edit().putLong("last_crash_ts", now).putInt("crash_restart_count", count + 1).apply();
                    this.restartApp();
                }
            }
        } catch (Throwable ignored) {}
        // Exit status 11 instead of 10, and no chained handler runs.
        if (fatalOverridden) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(11);
            return;
        }
        Thread.UncaughtExceptionHandler previous = this.previousHandler;
        if (previous != null && previous != this) {
            handlingCrash.set(Boolean.TRUE);
            Thread.UncaughtExceptionHandler fallback2 = this.fallbackHandler;
            // fallbackHandler is passed on only when it differs from both previous and this, so
            // the re-entry path never calls the same handler twice.
            if (fallback2 != null && fallback2 != this && fallback2 != previous) {
                chainedHandler.set(fallback2);
            }
            try {
                previous.uncaughtException(thread, throwable);
            } finally {
                // Both thread-locals are cleared even if the delegate throws.
                handlingCrash.remove();
                chainedHandler.remove();
            }
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    /** Redraws the launcher this process tracks (lifecycleCallbacks), on the main thread, from its model. */
    public final void refresh() {
        SingleActivityTracker tracker = this.lifecycleCallbacks;
        // A missing tracker, a missing reference or a cleared reference leaves nothing to refresh.
        java.lang.ref.WeakReference ref = tracker == null ? null : tracker.currentActivity;
        Object activity = ref == null ? null : ref.get();
        if (activity instanceof BaseLauncherActivity) {
            ThreadUtils.runOnMain(((BaseLauncherActivity) activity)::refreshLauncher);
        }
    }

    public final void restartApp() {
        Intent restartIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        // Without a launch intent for this package, a HOME MAIN intent is used instead.
        if (restartIntent == null) {
            restartIntent = new Intent("android.intent.action.MAIN");
            restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            restartIntent.addCategory("android.intent.category.HOME");
        }
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The fixed request code 777 with FLAG_CANCEL_CURRENT makes each call replace any restart
        // intent still pending from an earlier call.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 777, restartIntent, flags);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // The alarm fires 350 ms later by wall-clock time; no alarm is set when the service is
            // unavailable.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 350L, pendingIntent);
        }
    }
}
