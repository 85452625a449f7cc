/*
 * Abstract base for a launcher page view, built on the BaseActivity it keeps in itemFactory. Size
 * comes in through onMeasure, which calls onSizeChanged2 only when the spec size changes;
 * setPadding and setPageIndex replay the last size. setupContent builds childViewList and the
 * optional content view before onInitialize. register subscribes to the model's
 * NotificationListener, and releaseResources removes that subscription and unloads the lazily made
 * WorkspaceManager. Theme color, overlay settings and database state drive refreshTheme,
 * applyThemeColor and the paired showLoadingBackground/finishLoading window changes, and one
 * static Rect carries the back-gesture exclusion area.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HomeContainerView extends BaseLauncherView implements LauncherPage, ToggleListener {
    /**
     * Static, so a single Rect serves every instance: each onLayout overwrites it with its own
     * bounds, and setDisallowBackGesture hands this same list to the system as the exclusion area.
     */
    public static final List backGestureRects = Collections.singletonList(new Rect());

    /**
     * Width and height from the last spec size that onMeasure passed to onSizeChanged2; setPadding
     * and setPageIndex pass them again without a new measure.
     */
    public int lastHeight;
    public LauncherItemFactory launcherItemFactory;
    public int lastWidth;
    /**
     * setPageIndex changes it and, when asked, replays onSizeChanged2 with the stored size.
     */
    public int pageIndex;
    /**
     * Null until setupContent creates it, so dispatchStateChanged must not run before
     * setupContent.
     */
    public ItemCounter childViewList;
    /**
     * When this flag or disallowBackGesture is true, the shared exclusion rect is installed; only
     * when both are false is the empty list set.
     */
    public boolean forceHideBackArrow;
    /**
     * Created on demand by getSubscriptions; releaseResources unloads it and sets it to null, so
     * the next getSubscriptions builds a new one and calls onSubscriptionsReady again.
     */
    public WorkspaceManager subscriptions;
    /**
     * Cached scheme, built in the synchronized getThemeState; applyThemeColor sets it to null
     * under the same lock so the next read rebuilds it from the stored theme color.
     */
    public volatile ColorScheme themeState;
    /**
     * Last value recorded by setDisallowBackGesture; onLayout and setForceHideBackArrow apply it
     * again after the rect or the other flag changes.
     */
    public boolean disallowBackGesture;
    /**
     * Set in register to the model's database listener; releaseResources removes this view from
     * its callbacks.
     */
    public NotificationListener homeListener;

    /**
     * itemFactory must be assigned before initLauncherItemFactory, which builds the factory from
     * it; an override of initLauncherItemFactory runs here, before any subclass field
     * initializers.
     */
    public HomeContainerView(BaseActivity activity) {
        super(activity);
        this.itemFactory = activity;
        this.initLauncherItemFactory();
    }

    /**
     * Broadcasts the payload as a letter. The post code comes from the first PostDesc annotation
     * on the payload's class, or -1 when there is none. In a release build a class with no
     * annotations at all is only logged; a class with other annotations but no PostDesc is still
     * sent with code -1.
     */
    public static void postLetter(Parcelable parcelableState) {
        DnaLauncherApp instance = DnaLauncherApp.instance;
        // The result is unused; the call throws NullPointerException when the application instance
        // is null, before anything else runs.
        instance.getClass();
        Class cls = parcelableState.getClass();
        Annotation[] annotations = cls.getDeclaredAnnotations();
        if (!DnaLauncherApp.instance.isRelease() || annotations.length != 0) {
            int postcode = -1;
            for (Annotation annot : annotations) {
                if (annot instanceof PostDesc) {
                    postcode = ((PostDesc) annot).postCode();
                    break;
                }
            }
            // Example: a class annotated with PostDesc postCode 5 gives action POST_5 and
            // POST_CODE 5; in a debug build, a class without PostDesc gives POST_-1.
            Intent intent = new Intent("POST_" + postcode);
            intent.putExtra("POST_CODE", postcode);
            intent.putExtra("POST_LETTER", parcelableState);
            ColorQuantizer manager = ColorQuantizer.getInstance(instance);
            manager.broadcast(intent);
            return;
        }
        AppLogger.log("Need PostDesc declared for the letter.");
    }

    /**
     * Frees widget id i from the host so it is not left allocated; nothing happens without a host,
     * and a RuntimeException from the host is logged instead of propagated.
     */
    public static void deleteUncommittedWidget(HomeContainerView homeContainerView, LauncherWidgetManager widgetManager, int i) {
        AppWidgetHost appWidgetHost = widgetManager.appWidgetHost;
        if (appWidgetHost != null) {
            try {
                appWidgetHost.deleteAppWidgetId(i);
            } catch (RuntimeException unused) {
                ViewHelper.logEvent("WidgetPlacement", "failed to delete uncommitted widget id: " + i, true);
            }
        }
    }

    /**
     * Places a requested item on home. With an item entity, the workspace factory builds the item
     * and tryAddToHome places it; a null item reports configure_error, and a failed placement
     * reports no space. Without an entity, provider info is required, and the request is copied
     * into a new widget request whose completion holder carries this view, the manager and the
     * original request.
     */
    public static void addWidgetToHome(HomeContainerView homeContainerView, WidgetRequest widgetRequest) {
        BaseActivity launcher = homeContainerView.itemFactory;
        LauncherItemEntity launcherItemEntity = widgetRequest.itemEntity;
        AppWidgetProviderInfo appWidgetProviderInfo = widgetRequest.providerInfo;
        if (launcherItemEntity != null) {
            Deletable item = ((BaseLauncherActivity) launcher).getWorkspace().getLauncherItemFactory().createItem(launcherItemEntity);
            if (item == null) {
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.configure_error);
                return;
            }
            ModeList arrayList = new ModeList(3);
            arrayList.add(item);
            // tryAddToHome returns true even when it only schedules onItemsBound on a home layout,
            // so this message appears only when no target accepts the list.
            if (!homeContainerView.tryAddToHome(arrayList)) {
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.app_drawer_add_to_home_no_space);
            }
        } else {
            if (appWidgetProviderInfo == null) {
                ViewHelper.logEvent("WidgetPlacement", "skip widget add because provider info is null", true);
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.configure_error);
                return;
            }
            LauncherWidgetManager widgetManager = (LauncherWidgetManager) ((BaseLauncherActivity) launcher).getLauncherModel().widgetManager;
            // All span, minimum span, screen, cell, container and source values are copied
            // unchanged from the request; the entity copied here is null on this branch.
            WidgetShortcutBuilder widgetShortcutBuilder = new WidgetShortcutBuilder(0);
            widgetShortcutBuilder.providerInfo = appWidgetProviderInfo;
            widgetShortcutBuilder.itemEntity = launcherItemEntity;
            widgetShortcutBuilder.spanX = widgetRequest.spanX;
            widgetShortcutBuilder.spanY = widgetRequest.spanY;
            widgetShortcutBuilder.minSpanX = widgetRequest.minSpanX;
            widgetShortcutBuilder.minSpanY = widgetRequest.minSpanY;
            widgetShortcutBuilder.screen = widgetRequest.screen;
            widgetShortcutBuilder.cellX = widgetRequest.cellX;
            widgetShortcutBuilder.cellY = widgetRequest.cellY;
            widgetShortcutBuilder.container = widgetRequest.container;
            widgetShortcutBuilder.source = widgetRequest.source;
            widgetShortcutBuilder.onComplete = new CompositeHolder(22, homeContainerView, widgetManager, widgetRequest, false);
            widgetManager.addWidget(new WidgetRequest(widgetShortcutBuilder));
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Undoes register and getSubscriptions. The subscriptions field is nulled after unload, so a
     * later getSubscriptions starts over.
     */
    public void releaseResources() {
        NotificationListener cache = this.homeListener;
        if (cache != null) {
            cache.callbacks.remove(this);
        }
        if (this.subscriptions != null) {
            this.subscriptions.unload();
            this.subscriptions = null;
        }
    }

    public final int getWorkspaceIndex() {
        // The value comes from the activity's pageMetrics count, not from pageIndex.
        return this.itemFactory.pageMetrics.count();
    }

    public final WorkspaceManager getSubscriptions() {
        // onSubscriptionsReady runs after the field is assigned but before it is returned, so the
        // hook can call getSubscriptions without creating a second manager.
        if (this.subscriptions == null) {
            this.subscriptions = new WorkspaceManager();
            onSubscriptionsReady();
        }
        return this.subscriptions;
    }

    /** The page's model (getSubscriptions) was just made; a page that hosts its pages registers here. */
    public void onSubscriptionsReady() {
    }

    /** The side inset of one side: half the pages' side insets, as LauncherWidgetBase.getHalfPageWidth. */
    public final int getSidePadding() {
        // Integer division: a width of 1081 gives 540.
        return this.itemFactory.pageMetrics.width() / 2;
    }

    /** Adds a child without a layout request, as LauncherFragment.addChildInLayout does. */
    public final void addChildInLayout(View view, int index, ViewGroup.LayoutParams params) {
        addViewInLayout(view, index, params, true);
    }

    public View createContentView() {
        // setupContent adds a view only when this returns non-null; the base page has no content
        // view.
        return null;
    }

    /**
     * Subscribes to the model's database listener, adds a pre-draw listener and posts a
     * main-thread runnable; releaseResources removes the callbacks entry but not the listener or
     * the posted runnable.
     */
    public void register() {
        this.homeListener = (NotificationListener) ((BaseLauncherActivity) this.itemFactory).getLauncherModel().database;
        this.homeListener.callbacks.add(this);
        ViewUtils.addPreDrawListener(this, new HomeViewRunnable(this, 6), false);
        ThreadUtils.postToMain(new HomeViewRunnable(this, 7));
    }

    public void onPostLayout() {
    }

    /**
     * Shares this object's lock with the synchronized block in applyThemeColor, so a rebuild here
     * cannot interleave with a color change there.
     */
    public final synchronized ColorScheme getThemeState() {
        if (this.themeState == null) {
            this.themeState = new ColorScheme(AppComponents.components.serviceContainer.get(LauncherPreferences.class).getThemeColor());
        }
        return this.themeState;
    }

    public final boolean tryAddToHome(ArrayList arrayList) {
        // One-element array used as an out-parameter: the scan callback sets it to true when a
        // card accepts the list.
        boolean[] zArr = new boolean[1];
        zArr[0] = false;
        BaseActivity launcher = this.itemFactory;
        launcher.cardStack.scanForward(new MultiRoleHolder2(arrayList, zArr, false, 29));
        if (zArr[0]) {
            return true;
        }
        // Fallback when no card took the items: only a page for which isHomeLayout is true is
        // used, and the method returns true as soon as the bind is scheduled.
        HomeContainerView frag = ((BaseLauncherActivity) launcher).launcherHost.home;
        if (frag == null || !frag.isHomeLayout()) {
            return false;
        }
        // The home layouts (isHomeLayout) place bound items through onItemsBound.
        ThreadUtils.runOnMainThread(() -> frag.onItemsBound(arrayList));
        return true;
    }

    /**
     * Returns at once unless str equals one of the six wallpaper and overlay keys. On a match all
     * six values are reloaded, not only the changed one, before refreshTheme recomputes the
     * overlay. For example, the overlayLevel key reloads all six; an unrelated key does nothing.
     */
    public void onSettingChanged(String str) {
        WallpaperSettings preferences = AppComponents.components.serviceContainer.get(WallpaperSettings.class);
        CachedResourceValue settingItem1 = preferences.wallpaperSource;
        CachedResourceValue settingItem2 = preferences.overlayOnFolders;
        CachedResourceValue settingItem3 = preferences.overlayOnDrawer;
        CachedResourceValue settingItem4 = preferences.overlayOnHome;
        CachedResourceValue settingItem5 = preferences.overlayLevel;
        CachedResourceValue settingItem6 = preferences.overlayEnabled;
        if (!TextUtils.equals(str, settingItem1.key) && !TextUtils.equals(str, settingItem6.key) && !TextUtils.equals(str, settingItem5.key) && !TextUtils.equals(str, settingItem4.key) && !TextUtils.equals(str, settingItem3.key) && !TextUtils.equals(str, settingItem2.key)) {
            return;
        }
        preferences.wallpaperSource.reloadValue();
        settingItem6.reloadValue();
        settingItem5.reloadValue();
        settingItem4.reloadValue();
        settingItem3.reloadValue();
        settingItem2.reloadValue();
        refreshTheme();
    }

    /**
     * Covers the page with an opaque color foreground and sends a window change with third
     * argument 1. finishLoading sends the same change with -1, and onLoadFinished clears the
     * foreground.
     */
    public void showLoadingBackground() {
        this.setForeground(new ColorDrawable(-16777216));
        ((LocalWindowManager) ((BaseLauncherActivity) this.itemFactory).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 0, 1, null));
    }

    /** Closes the loading window (0) that showLoadingBackground opened. */
    public void finishLoading() {
        ((LocalWindowManager) ((BaseLauncherActivity) this.itemFactory).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 0, -1, null));
    }

    public void initLauncherItemFactory() {
        // Called from the constructor; the factory is returned by getLauncherItemFactory.
        this.launcherItemFactory = new LauncherItemFactory(this.itemFactory);
    }

    /**
     * Removes the loading foreground, posts a runnable to the main thread with a 350 ms delay, and
     * sends the closing window change.
     */
    public void onLoadFinished(List list) {
        this.setForeground(null);
        ThreadUtils.postDelayedOnMain(new HomeViewRunnable(this, 4), 350L);
        this.finishLoading();
    }

    public boolean isHomeEnabled() {
        return false;
    }

    /**
     * Reads a stored int under a key formed from a string resource and the current item count,
     * with 0 when no value is stored. 0 closes the loading window, 1 runs a repair runnable
     * directly or after a range load when a content task exists, 2 calls onDatabaseReady, and
     * other values do nothing. Example: with count 3 and nothing stored, the key is built with 3,
     * the value is 0, and finishLoading runs.
     */
    public void checkDatabaseState() {
        int count = this.getItemCount();
        CacheStore store = CacheStore.getInstance();
        Context context = DnaLauncherApp.instance;
        Object[] objArr = new Object[1];
        objArr[0] = count;
        String s = context.getString(R.string.os_db_initialization_state, objArr);
        switch (((Integer) store.getWithFallback(0, s)).intValue()) {
            case 0:
                this.finishLoading();
                return;
            case 1:
                HomeViewRunnable runnable = new HomeViewRunnable(this, 5);
                BaseLauncherTask task = this.getContentView();
                if (task != null) {
                    HomeMetadataRepository policy = AppContainer.instance.get(HomeMetadataRepository.class);
                    int dbState = task.getDbState();
                    RegexCompiler callback = new RegexCompiler(28, runnable);
                    // The range load starts at the task's current database state; the bound
                    // holder's onResults receives the results and carries the callback that wraps
                    // the runnable.
                    policy.loadInRange(dbState, 0, new MultiRoleHolder2(policy, callback, false, 18)::onResults);
                    return;
                }
                runnable.run();
                return;
            case 2:
                this.onDatabaseReady();
                return;
            default:
                return;
        }
    }

    /**
     * prepare runs before size is read. Every entry is cast to StateChangeListener, so an entry of
     * another type throws ClassCastException.
     */
    public void dispatchStateChanged(boolean z) {
        ItemCounter counter = this.childViewList;
        counter.prepare();
        int size = counter.size();
        for (int i = 0; i < size; i++) {
            ((StateChangeListener) counter.items.get(i)).onStateChanged(z);
        }
    }

    /**
     * Called by onMeasure before lastWidth and lastHeight are updated, so during the call they
     * still hold the previous size; setPadding and setPageIndex pass the stored size instead.
     */
    public abstract void onSizeChanged2(int i, int i2);

    /**
     * When the app registry has loaded, a runnable is posted to the main thread; otherwise this
     * view waits as a pending listener. The registry is then checked again under its own lock, so
     * a load that finished in between skips starting the refresh task.
     */
    public void startDbRepair() {
        AppListManager appListManager = (AppListManager) ((BaseLauncherActivity) this.itemFactory).getLauncherModel().appListManager;
        AppComponents2 appRegistry = appListManager.appRegistry;
        if (((AtomicBoolean) appRegistry.loaded).get()) {
            ThreadUtils.runOnMainThread(new HomeViewRunnable(this, 0));
        } else {
            ((CopyOnWriteArrayList) appRegistry.pendingListeners).add(this);
        }
        AppComponents2 registry = appListManager.appRegistry;
        BaseActivity launcherActivity = appListManager.launcher;
        BaseActivity launcher = launcherActivity;
        ((BaseLauncherActivity) launcherActivity).getWorkspace().getAppsResult();
        // Empty mutable holder passed into DbRefreshTask, which can store a value in it.
        kotlin.jvm.internal.Ref.ObjectRef protoField = new kotlin.jvm.internal.Ref.ObjectRef();
        synchronized (registry) {
            if (((AtomicBoolean) registry.loaded).get()) {
                return;
            }
            // The labels-database flag defaults to false and the single-entry repair version
            // defaults to 0 when nothing is stored.
            CachedResourceValue labelsDbSetting = new CachedResourceValue(R.string.app_labels_db, Boolean.FALSE);
            CachedResourceValue repairVersionSetting = new CachedResourceValue(R.string.app_labels_single_entry_repair_version, Integer.valueOf(0));
            HoloGridController controller = new HoloGridController(25, false);
            controller.holder = new SettingCallback(1, labelsDbSetting, false);
            DbRefreshTask refreshTask = new DbRefreshTask(registry, repairVersionSetting, protoField, launcher, labelsDbSetting);
            controller.data = refreshTask;
            controller.start();
        }
    }

    /**
     * Main-thread messages pass the whole envelope and background messages pass only the payload.
     * The loading-state code parses the payload value with Boolean.parseBoolean, so only "true" in
     * any case gives true and null gives false. Other codes are ignored.
     */
    public void onSystemMessage(Envelope envelope) {
        int code = envelope.type;
        Parcelable payload = envelope.payload;
        if (code == MessageCodec.CODE_MAIN_THREAD) {
            ThreadUtils.runOnMainThread(new DispatchRunnable6(11, this, envelope));
        } else if (code == MessageCodec.CODE_BACKGROUND) {
            ThreadUtils.executeBackground(new DispatchRunnable6(15, this, payload));
        } else if (code == MessageCodec.CODE_LOADING_STATE) {
            onLoadingState(Boolean.parseBoolean(((BinaryPayload) payload).value));
        }
    }

    public final void setPageIndex(int i, boolean z) {
        // Setting the same index does nothing, even when z is true.
        if (this.pageIndex != i) {
            this.pageIndex = i;
            if (z) {
                this.onSizeChanged2(this.lastWidth, this.lastHeight);
            }
        }
    }

    public void onPageScrolled(int i) {
    }

    /**
     * Runs only on the main thread: a call from another thread posts a runnable and returns.
     * itemFactory must be a DnaLauncher, or the cast throws. It returns early once the launcher
     * reports deferred readiness. Otherwise it completes deferred creation and, when the dock
     * count is not -1, does the first-home work, then always enables the launcher, shows home,
     * handles back and shows the upgrade prompt.
     */
    public final void lazyLoad() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new HomeViewRunnable(this, 3));
            return;
        }
        DnaLauncher start = (DnaLauncher) this.itemFactory;
        if (start.isDeferredReady()) {
            AnalyticsTrace.record("dna_lazyLoad_deferred_skip");
            return;
        }
        AnalyticsTrace.begin("dna_lazyLoad");
        // Each AnalyticsTrace.begin is matched by an end in a finally block, so the trace spans
        // close even when a step throws.
        try {
            if (start.deferredCreate) {
                AnalyticsTrace.begin("lazyLoad");
                try {
                    start.launcherHost.refresh();
                } finally {
                    AnalyticsTrace.end("lazyLoad");
                }
            }
            int style = start.getWorkspace().getDockItemCount();
            int i1 = -1;
            if (style != -1) {
                DefaultHolder.DEFAULT.reset();
                start.homeShown = true;
                int shown = 0;
                LauncherFragment homeContainer = start.getWorkspace();
                if (homeContainer != null) {
                    i1 = homeContainer.getDockItemCount();
                }
                // Only a dock count of 2 enters this branch, and there the holo guide flag is
                // read; when it is not set, the intro-dialog flag is written asynchronously.
                if (i1 == 2) {
                    FeatureGuideEntry[] features = FeatureGuide.classicEntries;
                    int shownKey = 0;
                    if (i1 == 0) {
                        shownKey = R.string.feature_guide_shown_classic;
                    } else if (i1 == 1) {
                        shownKey = R.string.feature_guide_shown_minimal;
                    } else if (i1 == 2) {
                        shownKey = R.string.feature_guide_shown_holo;
                    }
                    if (shownKey != 0) {
                        CacheStore store = CacheStore.getInstance();
                        String s = start.getString(shownKey);
                        if (((Boolean) store.getWithFallback(Boolean.FALSE, s)).booleanValue()) {
                            shown = 1;
                        }
                    }
                    if (shown == 0) {
                        CacheStore.getInstance().putAsync(Boolean.TRUE, "holo_app_manage_intro_dialog_shown_v1");
                    }
                } else {
                    FeatureGuideEntry[] otherFeatures = FeatureGuide.classicEntries;
                }
                start.showPendingDialogs();
                CategoryResumeTracker resume = CategoryResumeTracker.INSTANCE;
                resume.getClass();
                // Label resolution starts only when cloud consent is granted and the tracker has
                // not started yet.
                if (BackupUtils2.isCloudConsentGranted() && !resume.started) {
                    QuickLabelsResolver task = new QuickLabelsResolver(resume, start, "launcher_startup", 0);
                    LauncherDatabase.getInstance(true).getClass();
                    AppLabelRepository repository = LauncherDatabase.getRepository(AppLabelRepository.class);
                    TaggedWrapper2 wrapper = new TaggedWrapper2(11, task);
                    repository.requestAll(new MultiRoleHolder2(13, repository, wrapper)::onResults);
                }
                PathFactory.markMilestone("startup_first_home_visible", true);
                AnalyticsTrace.flush();
                AnalyticsParam[] params = new AnalyticsParam[3];
                params[0] = BackupUtils.createLogParam("first_home_rendered", "action");
                // Elapsed time is uptime minus the process start, or -1 when no start was
                // recorded. Example: a start of 1000 and an uptime of 1600 give 600.
                params[1] = BackupUtils.createLogParam(StartupTracer.processStartTime <= 0 ? -1 : android.os.SystemClock.uptimeMillis() - StartupTracer.processStartTime, "elapsed_ms");
                params[2] = BackupUtils.createLogParam(BackupUtils.styleName(start.getLauncherStyle()), "launcher_style");
                LauncherUtils5.logEvent("dna_perf_event", params);
                DnaLauncherApp.scheduleDeferredAnalytics();
                start.scheduleHintsDelayed("first_home_rendered");
            } else {
                start.scheduleHintsDelayed("lazyLoad_no_home");
            }
            // These final steps run whether or not a home was found.
            start.dnaEnabled = true;
            start.onHomeShown();
            // The page handler accepts back only for the classic page (as LauncherWidgetBase).
            HomeScreenCallbacks pageHandler = start.getPageHandler();
            if (pageHandler != null && pageHandler.onBackPressed(start.getWorkspace())) {
                ThreadUtils.runOnMainThread(new DnaLauncherTask(start, 1));
            }
            ProUpgradePrompt.instance.show(start, "lazy_load");
        } finally {
            AnalyticsTrace.end("dna_lazyLoad");
        }
    }

    @Override
    public void setupContent() {
        // childViewList is created before the content view is added and before onInitialize, so
        // both can use it.
        this.childViewList = new ItemCounter();
        View view = createContentView();
        if (view != null) {
            addView(view);
        }
        onInitialize();
    }

    /** Sets the page up once its content view exists; pages add their own setup (super first). */
    public void onInitialize() {
    }

    public boolean handleLauncherAction(int i, String str) {
        return false;
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    /**
     * Returns false only when the stored color already equals i and the cached scheme is null or
     * already seeded with i. A new color is stored asynchronously, its key and possibly the source
     * key are collected, and the cache is cleared under the lock. Listeners are notified outside
     * the lock and only for changed keys, and a re-tint runnable is posted. Example: stored 5, i
     * 5, cached seed 7 clears the cache without notifying and returns true.
     */
    public final boolean applyThemeColor(int i) {
        // LinkedHashSet keeps the changed keys in the order they were added for the notification.
        Set hashSet = new LinkedHashSet();
        synchronized (this) {
            LauncherPreferences preferences = AppComponents.components.serviceContainer.get(LauncherPreferences.class);
            boolean hasThemeColor = preferences.hasThemeColor();
            int themeColor = LauncherPreferences.getThemeColor();
            if (!hasThemeColor || i != themeColor) {
                preferences.themeColorPresent = Boolean.TRUE;
                CacheStore.getInstance().putAsync(i, "theme_color");
                hashSet.add("theme_color");
                // Any source other than manual is set to wallpaper and reported, even when it was
                // already wallpaper.
                if (!TextUtils.equals("manual", preferences.getThemeColorSource())) {
                    preferences.setThemeColorSource("wallpaper");
                    hashSet.add("theme_color_source");
                }
                this.themeState = null;
            } else {
                ColorScheme state = this.themeState;
                if (state == null || state.seedColor == i) {
                    return false;
                }
                this.themeState = null;
            }
        }
        if (!hashSet.isEmpty()) {
            SettingsStore.notifyChanged(this.getContext(), hashSet);
        }
        ThreadUtils.runOnMainThread(new ThemeColorRunnable(this, i, 0));
        return true;
    }

    // The boolean system message: true in dark mode (EffectSearchBar and AppSearchFragment re-tint).
    public void onLoadingState(boolean z) {
    }

    // ToggleListener: only AppSearchFragment reacts to the toggle.
    @Override
    public void onToggled(boolean isEnabled) {
    }

    /**
     * Called from checkDatabaseState when the stored state is 2.
     */
    public abstract void onDatabaseReady();

    /**
     * Alpha is 1.0 unless IconLabelUtils.both holds for overlayEnabled and anyOf the home, drawer
     * and folder flags. In that case a zero item count uses scaleByLevel of overlayLevel, and any
     * other count keeps 1.0. The resulting color goes to the spring at 0.5, a message with 0.5
     * goes to the observer's handler when there is one, and then the onRefresh hook runs.
     */
    public final void refreshTheme() {
        float fa;
        BaseActivity launcher = this.itemFactory;
        int count = this.getItemCount();
        WallpaperSettings preferences = AppComponents.components.serviceContainer.get(WallpaperSettings.class);
        SettingsObserver observer = (SettingsObserver) ((BaseLauncherActivity) launcher).getLauncherModel().settingsObserver;
        if (!IconLabelUtils.both((Boolean) preferences.overlayEnabled.getValue(), IconLabelUtils.anyOf((Boolean) preferences.overlayOnHome.getValue(), (Boolean) preferences.overlayOnDrawer.getValue(), (Boolean) preferences.overlayOnFolders.getValue()))) {
            fa = 1.0f;
        } else if (count == 0) {
            fa = IconLabelUtils.scaleByLevel((Integer) preferences.overlayLevel.getValue(), 0.0f);
        } else {
            fa = 1.0f;
        }
        observer.setAlpha(fa);
        int color = observer.getColor();
        SettingsObserver.reset();
        SpringTransform.updateSpring(color, 0.5f);
        if (observer.handler != null) {
            Message msg2 = observer.handler.obtainMessage();
            msg2.obj = 0.5f;
            observer.handler.sendMessage(msg2);
        }
        this.onRefresh();
    }

    public void onRefresh() {
    }

    @Override
    public void onItemsBound(List list) {
    }

    public boolean onAddItem(ViewSpan viewSpan) {
        return false;
    }

    @Override
    public LauncherItemFactory getLauncherItemFactory() {
        return this.launcherItemFactory;
    }

    public void onItemAction(MultiModeHandler handler) {
    }

    /**
     * The base posts the runnable to the main thread and does not read item; the two methods below
     * behave the same way with their arguments.
     */
    public void postItemTask(ViewSpan item, TaskRunnable10 runnable) {
        ThreadUtils.runOnMainThread(runnable);
    }

    public void postTaskWithFlag(int i, boolean z, TaskRunnable10 runnable) {
        ThreadUtils.runOnMainThread(runnable);
    }

    public void postTask(TaskRunnable2 runnable) {
        ThreadUtils.runOnMainThread(runnable);
    }

    @Override
    public void onLayout(boolean z, int i, int i1, int i2, int i3) {
        super.onLayout(z, i, i1, i2, i3);
        // setSystemGestureExclusionRects exists from Android Q, so older versions skip the rect
        // update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int left = this.getLeft();
            int top = this.getTop();
            int right = this.getRight();
            int bottom = this.getBottom();
            SystemInsets insets = this.itemFactory.insets;
            ((Rect) HomeContainerView.backGestureRects.get(0)).set(insets.left, insets.top, right - left - insets.right, bottom - top - insets.bottom);
            // Reapplies the current flag so the system receives the rect just updated.
            this.setDisallowBackGesture(this.disallowBackGesture);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes, not the measured dimensions, to decide whether the size changed.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthSize != this.lastWidth || this.lastHeight != heightSize) {
            this.onSizeChanged2(widthSize, heightSize);
            this.lastWidth = widthSize;
            this.lastHeight = heightSize;
        }
    }

    public boolean onPageChange(int i, boolean z) {
        return false;
    }

    /** Back was pressed while this page is shown; true when the page consumed it (closed its own search, panel...). */
    public boolean onBackPressed() {
        return false;
    }

    public boolean onSearch(String str) {
        return false;
    }

    @Override
    public void onToggle(boolean z) {
    }

    @Override
    public final ViewGroup getContentParent() {
        return this;
    }

    @Override
    public void setDisallowBackGesture(boolean z) {
        // Returns before recording z when gesture exclusion is unsupported, so disallowBackGesture
        // keeps its old value there.
        if (!util.DeviceFeatures.supportsGestureExclusion) {
            return;
        }
        this.disallowBackGesture = z;
        this.setSystemGestureExclusionRects((this.forceHideBackArrow || z) ? backGestureRects : Collections.emptyList());
    }

    @Override
    public void setForceHideBackArrow(boolean z) {
        this.forceHideBackArrow = z;
        // Reapplies the exclusion with the stored disallow flag so the new force-hide value takes
        // effect at once.
        this.setDisallowBackGesture(this.disallowBackGesture);
    }

    @Override
    public final void setPadding(int i, int i1, int i2, int i3) {
        super.setPadding(i, i1, i2, i3);
        // Padding changes replay onSizeChanged2 with the last measured size so subclasses can
        // relayout for the new padding.
        this.onSizeChanged2(this.lastWidth, this.lastHeight);
    }

    @Override
    public void setVerticalInset(int i) {
        // Written to the activity's shared pageMetrics, not to this view.
        this.itemFactory.pageMetrics.verticalInset = i;
    }

    public boolean isHomeLayout() {
        // Of the home pages only the classic one is a PageEditHost.
        return this instanceof PageEditHost;
    }

    public void onResumeHooks() {
    }

    public void onPauseHooks() {
    }
}
