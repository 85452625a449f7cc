/*
 * Wires the app's global state when the process starts. It installs the product AppConfig first,
 * then fills static holders with providers, loggers and handlers, registers a local receiver for
 * pro updates and starts background tasks, all inside one analytics trace section. Static or
 * atomic flags keep several of these steps to one run per process, even if they are reached again.
 * onTrimMemory maps the system trim level to an ad cache cap and drops pending ad loads when that
 * cap falls below the device's memory class. It destroys evicted ads only after releasing the ad
 * manager's lock. scheduleDeferredAnalytics may be called from any thread and schedules its work
 * once.
 */
package com.lanravik.launcher.one.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lanravik.launcher.pro.entitlement.DnaProEntitlementBootstrap;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdManager;
import unnamed.AdPlacement;
import unnamed.AnalyticsTrace;
import unnamed.AnalyticsTracker;
import unnamed.DefaultHolder3;
import unnamed.AppConfig;
import unnamed.AppListUtils;
import unnamed.AppSetup;
import unnamed.AppUtils4;
import unnamed.BannerResolver;
import unnamed.CacheRegistry;
import unnamed.CardProviderHolder;
import unnamed.CardViewProvider;
import unnamed.CatalogConfigHolder;
import unnamed.ChainedBitSet;
import unnamed.ClassicHomeView;
import unnamed.ConfigFactory;
import unnamed.CoreApplication;
import unnamed.DefaultHolder;
import unnamed.DefaultLoggerHolder;
import unnamed.DeviceMemoryInfo;
import unnamed.EditConfig;
import unnamed.FeatureFlagHelper;
import unnamed.FlagProvider;
import unnamed.ForegroundTracker;
import unnamed.IconEditHelper;
import unnamed.InstallState;
import unnamed.LaunchTask;
import unnamed.LauncherTask;
import unnamed.LauncherUtils3;
import unnamed.LauncherUtils5;
import unnamed.Logger4;
import unnamed.LoggerProvider;
import unnamed.NativeSearchSuggestionAd;
import unnamed.PlayServicesCheck;
import unnamed.ProFeatureProvider;
import unnamed.ProviderHolder2;
import unnamed.ProviderHolder4;
import unnamed.ProviderRegistry;
import unnamed.RemoteConfigManager;
import unnamed.RemoteEventGate;
import unnamed.RunnableTask3;
import unnamed.SdkConfigHolder;
import unnamed.StyleEditState;
import unnamed.SystemEventReceiver;
import unnamed.TaskDispatcher;
import unnamed.ThreadUtils;
import unnamed.UiUtils;
import unnamed.ViewComponent;
import unnamed.WallpaperCache;
import unnamed.ActionDispatcher;
import unnamed.ObjectPool;

public class DnaLauncherApp extends CoreApplication {

    // ==================== 静态状态标志 ====================

    /** This application, typed as the program's own (CoreApplication.instance is the same object). */
    public static DnaLauncherApp instance;

    /**
     * Guarded by the class lock in scheduleDeferredAnalytics. Once true it stays true, so later
     * calls only record a trace.
     */
    public static boolean analyticsInitRequested;

    public static boolean hostInitFlag;
    public static boolean chainStarted;

    /**
     * Flips once, so only one ForegroundTracker is ever registered.
     */
    public static final AtomicBoolean trackerRegistered = new AtomicBoolean(false);
    public static final AtomicInteger foregroundCount = new AtomicInteger(0);
    public static final AtomicBoolean initGuard = new AtomicBoolean(false);

    // ==================== 实例状态 ====================

    public final SystemEventReceiver taskQueue = new SystemEventReceiver(2);
    /**
     * Per-instance guard so the host init task in onCreate starts once.
     */
    public final AtomicBoolean hostInitStarted = new AtomicBoolean();

    // =========================================================================
    // Analytics 调度
    // =========================================================================

    /**
     * 调度延迟初始化分析（防重复）。
     */
    public static void scheduleDeferredAnalytics() {
        // The check and the set happen together under the class lock, so two callers racing here
        // cannot both schedule. The trace record and the posting happen outside the lock.
        synchronized (DnaLauncherApp.class) {
            if (analyticsInitRequested) {
                AnalyticsTrace.record("analytics_deferred_init_already_requested");
                return;
            }
            analyticsInitRequested = true;
        }
        AnalyticsTrace.record("analytics_deferred_init_scheduled");
        // Posts the deferred init to the main thread, 1500 ms from now.
        ThreadUtils.runOnMainDelayed(new LauncherTask(6), 1500L);
    }


    // =========================================================================
    // 前台追踪
    // =========================================================================

    /**
     * 调用父类 onCreate，并只注册一次前台追踪回调。
     */
    public final void initForegroundTracker() {
        // The parent onCreate runs here, not in onCreate itself, so this method must be called
        // exactly once, early in onCreate.
        super.onCreate();

        AnalyticsTrace.begin("host_foreground_tracker");
        try {
            // compareAndSet lets only the first caller register the lifecycle callbacks. The
            // tracker's handler posts to the main looper.
            if (trackerRegistered.compareAndSet(false, true)) {
                ForegroundTracker ft = new ForegroundTracker(new Handler(Looper.getMainLooper()));
                registerActivityLifecycleCallbacks(ft);
            }
        } finally {
            // Runs in finally so the trace section closes even if registration throws.
            AnalyticsTrace.end("host_foreground_tracker");
        }
    }

    // =========================================================================
    // Issue 上报
    // =========================================================================

    public final void reportIssue(String tag, String message) {
        // A null message becomes empty so the hash and length below cannot throw.
        if (message == null) message = "";

        // 只上报消息的哈希和长度
        LauncherUtils5.logEvent("dna_issue_event",
                LauncherUtils5.makeParam("report", "action"),
                LauncherUtils5.makeParam(tag, "source"),
                LauncherUtils5.makeParam(Integer.toHexString(message.hashCode()), "message_hash"),
                LauncherUtils5.makeParam(message.length(), "message_length"));
    }

    // =========================================================================
    // Application 生命周期
    // =========================================================================

    @Override
    public void onCreate() {
        // Set before anything else so code reached during setup can use it.
        instance = this;
        initForegroundTracker();

        // Trace collection is turned off before the first section begins.
        AnalyticsTrace.setCollectionEnabled(false);
        AnalyticsTrace.setExtendedEnabled(false);

        AnalyticsTrace.begin("app_onCreate");
        try {
            // 配置产品
            AppConfig productConfig = DnaSuiteProductConfig.create();
            // Must come before anything that reads AppConfig.getInstance(), such as the feature
            // guide refresh below and FeatureGuideDemoView's preview factory.
            AppConfig.setInstance(productConfig);

            AppConfig.getInstance().refreshFeatureGuide(this);

            PlayServicesCheck.runWhenReady(this, null);
            InstallState.load(this);
            DnaProEntitlementBootstrap.configure(this);

            FlagProvider ffService = FlagProvider.INSTANCE;
            FeatureFlagHelper.service = ffService;

            FeatureFlagHelper.requestCounter.incrementAndGet();

            RemoteConfigManager remoteManager = RemoteConfigManager.instance;
            remoteManager.initialize(this);

            IconEditHelper.eventGate = RemoteEventGate.INSTANCE;

            EditConfig editConfig = EditConfig.INSTANCE;
            LauncherUtils3.handler = editConfig;
            // The initialized flag makes the edit-customize ad listener a one-time registration.
            if (!editConfig.initialized) {
                editConfig.initialized = true;
                DefaultHolder.DEFAULT.addListener(AdPlacement.NATIVE_EDIT_CUSTOMIZE, editConfig.flushTask);
            }

            BannerResolver init = BannerResolver.INSTANCE;
            ClassicHomeView.setPageManagementAdConfigProvider(init);

            CardViewProvider cardProvider = ProviderRegistry.cardProvider;
            // A null registry value falls back to the holder's default. The ad provider and logger
            // below follow the same rule.
            CardProviderHolder.current = cardProvider == null ? CardProviderHolder.DEFAULT : cardProvider;

            ViewComponent adProvider = NativeSearchSuggestionAd.INSTANCE;
            ProviderHolder4.provider = adProvider != null ? adProvider : ProviderHolder4.cache;

            ConfigFactory newPro = ConfigFactory.ID_4;
            SdkConfigHolder.instance = newPro;

            StyleEditState styleEditState = StyleEditState.INSTANCE;
            AppListUtils.styleEditor = styleEditState;

            TaskDispatcher googlePlay = TaskDispatcher.TYPE_4;
            ProviderHolder2.instance = googlePlay;

            ConfigFactory staticFactory = ConfigFactory.ID_5;
            CatalogConfigHolder.instance = staticFactory;

            Logger4 cacheLogger = LoggerProvider.defaultLogger;
            DefaultLoggerHolder.logger = cacheLogger != null ? cacheLogger : DefaultLoggerHolder.noOpLogger;

            // Static flag, so the pro-update receiver is registered at most once per process.
            if (!SystemEventReceiver.initialized) {
                SystemEventReceiver.initialized = true;
                SystemEventReceiver proReceiver = new SystemEventReceiver(1);
                IntentFilter proFilter = new IntentFilter("action_pro_update");
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(proReceiver, proFilter);
            }

            WallpaperCache wallpaperCache = WallpaperCache.getInstance();
            ObjectPool configObserver = new ObjectPool(21);
            wallpaperCache.themeSource = configObserver;

            // Only on Android 13 (TIRAMISU) and later, and only while shader support is still
            // unknown (null), LaunchTask(10) runs in parallel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    UiUtils.shaderSupported == null) {
                ThreadUtils.executeParallel(new LaunchTask(10));
            }

            // 只启动一次
            if (hostInitStarted.compareAndSet(false, true)) {
                ThreadUtils.executeParallel(new RunnableTask3(15, this));
            }

            AppSetup.setup(this);

            {
                ProFeatureProvider proFeatureProvider = new ProFeatureProvider();
                CacheRegistry.entries.put("pro_feature", proFeatureProvider);

                AnalyticsTracker analyticsTracker = DefaultHolder3.DEFAULT;
                ChainedBitSet enhancedChained = new ChainedBitSet(3);
                // The extra parameter source is assigned while holding the tracker's own monitor.
                synchronized (analyticsTracker) {
                    analyticsTracker.extraParamSource = enhancedChained;
                }
            }

        } finally {
            // The finally block closes both sections and flushes traces even when setup throws.
            AnalyticsTrace.end("app_onCreate");
            ActionDispatcher.endSection("app_onCreate_chain");
            AnalyticsTrace.flush();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        AdManager adManager = DefaultHolder.DEFAULT;
        DeviceMemoryInfo latest = DeviceMemoryInfo.fromContext(this.getApplicationContext());

        List cleared;
        synchronized (adManager) {
            adManager.memoryInfo = latest;
            adManager.evictExpired(System.currentTimeMillis());

            DeviceMemoryInfo memInfo = adManager.memoryInfo;

            int targetCap;
            // Trim levels: 60 and up (MODERATE, COMPLETE), 20 (UI_HIDDEN) and 15
            // (RUNNING_CRITICAL) allow no cached ads. 10 (RUNNING_LOW) allows one. Any other
            // level, such as 5 or 40, uses the cap classified from memory.
            if (level >= 60 || level == 20 || level == 15) {
                targetCap = 0;
            } else if (level == 10) {
                targetCap = 1;
            } else {
                targetCap = AppUtils4.classifyState(memInfo);
            }
            // A negative classification is clamped to 0 before it is stored as the override.
            adManager.cacheLimitOverride = Math.max(0, targetCap);

            // Pending loads are cleared only when the cap falls below the memory class. generation
            // only rises when something was actually cleared.
            if (targetCap < AppUtils4.classifyState(adManager.memoryInfo)) {
                EnumMap interstitialMap = adManager.interstitialLoads;
                HashMap nativeMap = adManager.nativeLoads;
                if (!nativeMap.isEmpty() || !interstitialMap.isEmpty()) {
                    nativeMap.clear();
                    interstitialMap.clear();
                    adManager.generation++;
                }
            }

            // Evictions are collected under the lock but destroyed after it is released, which
            // keeps the lock hold short.
            int cacheLimit = adManager.cacheLimit();
            cleared = adManager.collectEvictions(cacheLimit);
        }

        AdManager.destroyEvicted(cleared);

        cleared.isEmpty();
    }
}
