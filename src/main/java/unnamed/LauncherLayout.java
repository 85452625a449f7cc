/*
 * Hosts the launcher's desk view and wires it to preferences, profiles, icons, pinning and the
 * dock. createInnerView builds the DeskView. The first onShellReady creates the page manager,
 * session, launch tracker and icon loader, registers listeners and observers, applies settings and
 * schedules a layout load. Preference, configuration and dock callbacks then clear cached values,
 * rebuild the view or reload icons, and background work goes to ThreadUtils.executeCached, tagged
 * with request and generation counters. The shared flags destroyed4 and initialized guard almost
 * every entry point. onDestroy sets destroyed4 first, then undoes what onShellReady registered.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class LauncherLayout extends LauncherWidgetBase implements DockController, MotionDelegate {
    public ListenerHolder iconLoader;
    public DeskView homeView;
    public PageManager state;
    public Typeface typeface;
    /**
     * Set in onDestroy and never cleared here. Most callbacks check it first and return early, so
     * no work reaches a torn-down view.
     */
    public boolean destroyed4;
    /**
     * Set by the first onShellReady. Until then, settings and package callbacks are ignored and
     * runAfterLoad runs its callback at once.
     */
    public boolean initialized;
    public ServiceHost hostServices;
    /**
     * Incremented by runAfterLoad. The current value is passed into each MultiCallback, tagging
     * which load request it belongs to.
     */
    public int requestId;
    /**
     * Decremented by clearCaches (held at zero or above) and by applyProfile respectively, before
     * their destroyed checks.
     */
    public int pendingReloads, pendingCount;
    public DeskWidgetPinner contentLoader;
    public Session profileTracker;
    public GestureRoute gestureRoute;
    public ThrottledStateChecker stateChecker;
    /**
     * Both are incremented once per onDestroy call.
     */
    public int destroyCount, pendingVersion;
    public LaunchTracker touchHandler;
    public boolean inLayoutPass;
    public volatile boolean loading;
    public volatile int sequence;
    public DeskLayoutUtil taskRunner;
    public long startTimeMillis;
    public int generation;
    public volatile int startVersion;
    public ResponseConverter iconCache;
    public int densityDpi;
    public LocaleList locales;
    public ProfileLoader profileLoader;
    /**
     * Holds the profile key, state key and scroll state. setDockScrollable consumes it once, and
     * clearDockSelection drops it.
     */
    public ResourceHolder pendingState;
    public volatile long lastUpdateTime;
    public Entitlements entitlements;
    public HashMap pendingIcons;
    /**
     * Only disallowBackGesture2 set and backGestureExempt clear makes updateBackGesture disallow
     * the back gesture.
     */
    public boolean backGestureExempt, disallowBackGesture2;
    /**
     * Replaceable through setWritesForTest.
     */
    public Executor writeExecutor = new IconCacheLimit(2);
    /**
     * Registered with the font info store in onShellReady and removed from its listeners in
     * onDestroy.
     */
    public final ListenerAdapter listener = new ListenerAdapter(this, 1);

    public LauncherLayout(BaseActivity c) {
        super(c);
    }

    /**
     * Collects three package sets and hands them to a RecommendationTask on the cached executor:
     * the session catalog's packages, the type-1 item titles from the pinned folder's side and
     * main lists, and the packages of this user's excluded references. If any prerequisite is
     * missing, it calls onReset instead.
     */
    public final void loadIcons() {
        final DeskSyncResult z = homeView == null ? null : homeView.pinnedFolder;
        if (destroyed4 || iconLoader == null || state == null || profileTracker == null || z == null) {
            onReset();
            return;
        }
        final HashSet pkgs = new HashSet<>();
        for (DeskApp a : profileTracker.catalog.apps)
            pkgs.add(a.packageName);
        final HashSet folderApps = new HashSet<>();
        collectPackages(folderApps, z.firstSideItems);
        collectPackages(folderApps, z.items);
        final HashSet skip = new HashSet<>();
        // The excluded references are keyed by the current user's serial number, and each key is
        // reduced to its package through DeskView.packageOf.
        for (Object key : CollectionUtils.toKeySet(PageManager.getExcludedRefs(), Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle())))
            skip.add(DeskView.packageOf((String) key));
        final Consumer4 lj = new Consumer4(2, this);
        final ListenerHolder it = iconLoader;
        // A cancelled loader returns here, before its generation is bumped.
        if (it.cancelled) return;
        
        // The loader's generation is incremented and passed with the task, so each call carries
        // its own number.
        final int load = ++ it.generation;
        final long now = System.currentTimeMillis();
        
        ThreadUtils.executeCached(new RecommendationTask(it, now, pkgs, folderApps, skip, load, lj));
    }

    public final void onReset() {
    }

    /**
     * Applies a profile read result. ad[0] and ad[1] decide whether the passed name s and avatar
     * s2 replace the stored preference values. pendingCount drops before the destroyed check, so
     * the count falls even when the result is discarded.
     */
    public static void applyProfile(LauncherLayout layout, boolean[] ad, String s, DeskSettings v, String s2) {
        layout.pendingCount--;
        if (layout.destroyed4 || layout.homeView == null) return;
        layout.homeView.setProfileName(ad[0] ? s : (String) v.profileName.getValue());
        final String avatar = ad[1] ? s2 : (String) v.profileAvatar.getValue();
        layout.homeView.setStoredAvatar(avatar);
        final boolean allowed = layout.getAppearance().cachedFlagOne;
        final AssetPreset preset = AssetPreset.parse(avatar);
        // A locked preset becomes the fixed preset:a1 path unless cachedFlagOne is set. For
        // example, locked with the flag false gives preset:a1, and an unlocked preset gives its
        // own path.
        layout.homeView.setAvatar(preset.isLocked() && !allowed ? "preset:a1" : preset.getPath());
    }

    /**
     * Bumping iconCacheKey and emptying the drawable, failed, requested and pending icon maps
     * drops every cached icon entry. runAfterLoad(null) then schedules a fresh layout load.
     */
    public static void clearCaches(LauncherLayout layout) {
        layout.pendingReloads = Math.max(0, layout.pendingReloads - 1);
        if (layout.destroyed4 || layout.homeView == null) return;
        final DeskWorkspace pages = layout.homeView.pagesView;
        pages.iconCacheKey++;
        pages.drawableCache.clear();
        pages.failedIcons.clear();
        pages.requestedIcons.clear();
        pages.pendingIcons.clear();
        layout.runAfterLoad(null);
    }

    /**
     * Skipped when destroyed, when there is no pinned folder, or when its deskId is 0. With z
     * true, profile s must also be found in the session; with z false, the task runs even with a
     * null profile.
     */
    public static void postProfileUpdate(LauncherLayout layout, String s, boolean z) {
        final DeskSyncResult event = layout.homeView == null ? null : layout.homeView.pinnedFolder;
        final Session session = layout.profileTracker;
        final DeskApp profile = session != null ? session.findProfile(s) : null;
        if (!layout.destroyed4 && event != null) {
            final long id = event.deskId;
            if (id != 0L && (!z || profile != null)) {
                ThreadUtils.executeCached(new ProfileUpdateTask(layout, id, z, s, profile));
            }
        }
    }

    /**
     * Lets callers pass a callback that may be absent.
     */
    public static void runSafely(Runnable r) {
        if (r != null) r.run();
    }

    /**
     * Rebuilds the desk's look from the current preferences. needsUpdate runs on the appearance
     * checker before its cached flags are read. cachedFlagOne then gates the backdrop, background
     * and avatar, and cachedFlagTwo feeds the accent color resolution.
     */
    public final void refreshSettings() {
        final boolean dark = ThemeColors.isDarkMode(getContext());
        final DeskSettings v = getPrefs();
        final ThrottledStateChecker cb = getAppearance();
        cb.needsUpdate();
        final boolean booleanValue = cb.cachedFlagOne;
        final int accent = ColorPalette3.resolveDisplayColor((Integer) v.accentSetting.getValue(), ColorPalette3.getDefaultTint(), cb.cachedFlagTwo);
        final BackdropType backdrop = BackdropType.fromName((String) v.taskbarMaterial.getValue());
        final BackgroundStyle background = BackgroundStyle.fromKey((String) v.startBackground.getValue());
        // Without cachedFlagOne, a wallpaper-based backdrop falls back to ACRYLIC and a gradient
        // background falls back to DEFAULT. Other choices pass through unchanged.
        homeView.setPalette(ColorScheme.createWith("system", dark, accent, backdrop.usesWallpaper && !booleanValue ? BackdropType.ACRYLIC : backdrop, background.isGradient && !booleanValue ? BackgroundStyle.DEFAULT : background));
        homeView.setAppearanceAllowed(booleanValue);
        homeView.setProfileName((String) v.profileName.getValue());
        final AssetPreset preset = AssetPreset.parse((String) v.profileAvatar.getValue());
        homeView.setAvatar(preset.isLocked() && !booleanValue ? "preset:a1" : preset.getPath());
        homeView.setStoredAvatar((String) v.profileAvatar.getValue());
        // Recent recording stays on when the setting is null; only an explicit false turns it off.
        homeView.setRecordRecent(!Boolean.FALSE.equals(v.recentEnabled.getValue()));
        homeView.setColumns(getColumns());
        homeView.setLargeIcons(Boolean.TRUE.equals(v.largeIcons.getValue()));
        final Integer wallpaperDimAmount = (Integer) v.dimWallpaper.getValue();
        // Clamped to 0..50: 80 becomes 50, -5 becomes 0, and null means no dimming.
        homeView.setWallpaperDim((wallpaperDimAmount != null) ? Math.max(0, Math.min(50, wallpaperDimAmount)) : 0);
    }

    public final void updateTypeface() {
        if (destroyed4 || !initialized || homeView == null) return;
        Typeface b;
        // The assignment both stores the DNA-style check in ViewFinder2.customFont and tests it.
        // When true, the info store's typeface is used, or Typeface.DEFAULT when that is null.
        // Otherwise null clears the custom face.
        if (ViewFinder2.customFont = DeskSettings.isDnaStyle((String) getPrefs().font.getValue())) {
            b = ((InfoDao) AppContainer.instance.info).typeface;
            if (b == null) b = Typeface.DEFAULT;
        } else {
            b = null;
        }
        ViewFinder2.defaultTypeface = b;
        // Compared by reference, so views are restyled only when a different typeface object is
        // chosen than the one last applied.
        if (b != typeface) {
            typeface = b;
            final DeskView view = homeView;
            ViewFinder2.applyFontWeights(view);
            // The bottom bar label draws its own text, so it needs the font set directly.
            final TaskbarView bar = view.bottomBar;
            final NetworkStatusDrawable label = bar.statusIcon;
            final Typeface labelTypeface = FontLoader.load(bar.getContext(), ViewFinder2.customFont, 1, 400);
            label.paint.setTypeface(labelTypeface);
            label.invalidateSelf();
            bar.requestLayout();
        }
    }

    /**
     * Reapplies settings only when the appearance checker reports a change. The start view style
     * is then reapplied only if the helper is unlocked, has a style, and the resolved dialog theme
     * differs from the one it recorded.
     */
    public final void refreshIfChanged() {
        if (destroyed4 || !initialized || homeView == null) return;
        if (getAppearance().needsUpdate()) refreshSettings();
        if (!homeView.released) {
            final StartViewHelper q0 = homeView.startViewHelper;
            if (!q0.locked && q0.style != null) {
                final Context context = q0.view.getContext();
                if (DialogUtils.resolveTheme(context, DialogUtils.getThemeMode(context)) != q0.theme) q0.apply(q0.style);
            }
        }
    }

    /**
     * The cast requires presenter to be a BaseLauncherActivity whose launcher model's window
     * manager is a LocalWindowManager.
     */
    public final void notifyHost() {
        if (destroyed4 || presenter == null) return;
        ServiceLocator2.dispatch(8, 6, 1, null, (LocalWindowManager) ((BaseLauncherActivity) presenter).getLauncherModel().windowManager);
    }

    public final ThrottledStateChecker getAppearance() {
        // Built lazily from the current entitlements, or from Entitlements.DEFAULT when none are
        // set. setEntitlements nulls it so the next call rebuilds it.
        if (stateChecker == null) stateChecker = new ThrottledStateChecker(entitlements == null ? Entitlements.DEFAULT : entitlements, new DataEventHolder(0));
        return stateChecker;
    }

    /**
     * Null when no host services are set. The helper is created once and kept on the
     * host services (TaskDispatcher2 kind 29: primary the activity, secondary the helper), which
     * this cast requires.
     */
    public final DelegatingHandler getActivityHelper() {
        if (hostServices == null) return null;
        final TaskDispatcher2 services = (TaskDispatcher2) hostServices;
        if (services.secondary == null) services.secondary = new DelegatingHandler(26, (Activity) services.primary);
        return (DelegatingHandler) services.secondary;
    }

    @Override
    public final int getDockItemCount() {
        // The dock item count is fixed at six, independent of the desk's contents.
        return 6;
    }

    public final DeskWidgetPinner getContentLoader() {
        // Created on first use and reused afterwards. onShellReady registers it with the pin
        // service, and onDestroy undoes that.
        return contentLoader == null ? (contentLoader = new DeskWidgetPinner(presenter, getContext(), new DeskActionHandler(this), new LaunchSettings(12, this))) : contentLoader;
    }

    /** Puts the app on the desk in its first free cell (pin), or takes its desk shortcut off. */
    public static void pinToDesktop(LauncherLayout layout, String packageName, boolean pin) {
        DeskView desk = layout.homeView;
        if (desk == null || layout.destroyed4) return;
        if (pin) {
            // Pinning only queues the package name and drains the queue. Unpinning does nothing
            // when the desk has no shortcut for the package.
            desk.pendingCommands.add(packageName);
            desk.drainQueue();
        } else {
            ItemInfo item = desk.findShortcut(packageName);
            if (item != null) desk.removeItem(item.id, true);
        }
    }

    public static DeskSettings getPrefs() {
        return ((ServiceRegistry) AppContainer.instance).get(DeskSettings.class);
    }

    public static int getColumns() {
        // The stored value passes through DeskSettings.clampColumns, so every caller gets the
        // clamped count.
        return DeskSettings.clampColumns((Integer) getPrefs().columns.getValue());
    }

    /**
     * Before initialization or after destruction, r runs at once on the calling thread. Otherwise
     * a DeferredTask4 gets the column count, and its MultiCallback gets a new request id, the
     * DeskLayoutUtil counter read now, and r.
     */
    public final void runAfterLoad(Runnable r) {
        if (destroyed4 || !initialized) {
            runSafely(r);
            return;
        }
        final int take = ++requestId;
        final int sv = DeskLayoutUtil.counter.get();
        ThreadUtils.executeCached(new DeferredTask4(getColumns(), new MultiCallback(this, take, sv, r)));
    }

    public final void updateBackGesture() {
        // For example, requested true with the exemption also true passes false to the base class.
        super.setDisallowBackGesture(disallowBackGesture2 && !backGestureExempt);
    }

    public static HomeMetadataRepository getFeatureProvider() {
        return (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
    }

    /**
     * Adds the title of each top-level item whose itemType is 1 and whose title is non-null.
     * Children are not visited.
     */
    public static void collectPackages(HashSet set, List list) {
        for (ItemInfo item : (List<ItemInfo>) list) {
            if (item.itemType == 1 && item.title != null) set.add(item.title);
        }
    }

    /**
     * Walks the item tree depth first. An item is added when flag is set or its id is already
     * present, and that result becomes the flag for its children. So once an id is in the set, its
     * whole subtree is added: with set {5}, every descendant of item 5 is added.
     */
    public static void collectKeys(List list, boolean flag, HashSet set) {
        for (ItemInfo item : (List<ItemInfo>) list) {
            final boolean included = flag || set.contains(item.id);
            if (included) set.add(item.id);
            collectKeys(item.children, included, set);
        }
    }

    @Override public final void onShellReady()
    {
        // Every call past this guard ends by scheduling a layout load. The collaborator setup
        // below runs only on the first call.
        if (destroyed4) return;
        if (!initialized)
        {
            final PageManager pages = new PageManager(13);
            final Session session = new Session(presenter, new DelegatingHandler(24, this));
            final LaunchTracker tracker = new LaunchTracker(presenter, new LauncherProvider(this), new HomeEvent(pages));
            final ListenerHolder holder = new ListenerHolder();
            // Must be set before updateTypeface below, which returns early while initialized is
            // false.
            initialized = true;
            final DeskWidgetPinner pinner = getContentLoader();
            final LauncherWidgetManager pinService = pinner.getWidgetHostBinding();
            // The pinner registers at most once. Its retry handler, if any, joins the pin
            // service's update listeners, and the shared active count goes up; onDestroy reverses
            // both.
            if (!pinner.registered && !pinner.destroyed && pinService != null)
            {
                final ActionRunnable2 callback = pinner.retryHandler;
                if (callback != null) pinService.updateListeners.put(callback, null);
                pinner.registered = true;
                DeskWidgetPinner.activeCount.incrementAndGet();
            }
            state = pages;
            iconLoader = holder;
            if (iconCache == null) iconCache = new ResponseConverter();
            taskRunner = new DeskLayoutUtil();
            // Snapshots the DeskLayoutUtil counter and the start time at setup.
            generation = DeskLayoutUtil.counter.get();
            startTimeMillis = System.currentTimeMillis();
            pendingIcons = null;
            this.touchHandler = tracker;
            this.profileTracker = session;
            homeView.setApps(new ManagerImpl(23, this));
            ((InfoDao) AppContainer.instance.info).registerListener(listener);
            updateTypeface();
            // For a DNA-style font, an extra font task is queued on the info store, as
            // onPackageChanged does when the font key changes.
            if (DeskSettings.isDnaStyle((String) getPrefs().font.getValue()))
            {
                ((InfoDao) AppContainer.instance.info).enqueue(new ActionRunnable3(this, 9));
            }

            refreshSettings();
            final Session tracked = this.profileTracker;
            // The observer and receiver are installed only while the session is open and not yet
            // observing, so they are never registered twice.
            if (!tracked.closed && tracked.observer == null)
            {
                final ProfileObserver observer = tracked.observer = new ProfileObserver(0, tracked);
                LauncherDatabase.getInstance(true);
                LauncherDatabase.getRepository(AppLabelRepository.class).changeDispatcher.register(observer);
                // The shared observer count is decremented again in onDestroy when the observer is
                // removed.
                Session.activeObservers.incrementAndGet();
                // Follow work profile availability changes.
                tracked.receiver = new DispatchingReceiver(8, tracked);
                final IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
                filter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
                filter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
                final BaseActivity host = (BaseActivity) tracked.host;
                util.LayoutUtils.registerReceiver(host, tracked.receiver, filter);
                // The catalog reloads only after the observer and receiver are in place.
                tracked.reload();
            }
        }

        final int version = DeskLayoutUtil.counter.get();
        final int columns = getColumns();
        // Unlike runAfterLoad, this reuses the current requestId without incrementing it and
        // passes no callback.
        ThreadUtils.executeCached(new DeferredTask4(columns, new MultiCallback(this, requestId, version, null)));
    }

    @Override public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        if (destroyed4) return;
        final Session session = profileTracker;
        if (session != null && !session.closed)
        {
            // The catalog is reloaded when the current locale no longer equals the locale it was
            // built for.
            if (!GlanceUtils.getCurrentLocale().equals(session.catalog.locale)) session.reload();
        }
        // A density or locale change replaces the inner view. createInnerView records the new
        // values, so the next comparison uses them.
        if (homeView != null && (configuration.densityDpi != densityDpi || !configuration.getLocales().equals(locales)))
        {
            final DeskView oldView = homeView;
            oldView.resetSelection();
            oldView.detach();
            // The pinned folder is captured from the old view before removal so the new view can
            // be given the same layout.
            final DeskSyncResult layout = oldView.pinnedFolder;
            removeView(oldView);
            addView(createInnerView());
            // Before initialization, the new view is only attached; apps, settings, the layout and
            // icons wait for onShellReady.
            if (initialized)
            {
                homeView.setApps(new ManagerImpl(23, this));
                refreshSettings();
                if (layout != null) homeView.setLayout(layout);
                loadIcons();
            }
        }
    }

    @Override public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // While the base layout runs, setDisallowBackGesture calls leave the stored flag alone.
        // The finally block clears the marker even if layout throws.
        inLayoutPass = true;
        try
        {
            super.onLayout(changed, left, top, right, bottom);
        }
        finally
        {
            inLayoutPass = false;
        }
    }

    @Override public final void onPackageChanged(String key)
    {
        super.onPackageChanged(key);
        if (destroyed4 || !initialized) return;
        // The else branch runs only when state exists and the key is the recent-apps or
        // recommendation-exclusion key. Every other key is matched against the preference groups
        // below.
        if (state == null || !TextUtils.equals(key, getPrefs().recentEnabled.key) && !TextUtils.equals(key, getPrefs().recommendExcluded.key))
        {
            final DeskSettings prefs = getPrefs();
            final CachedResourceValue font = prefs.font;
            final CachedResourceValue avatar = prefs.profileAvatar;
            final CachedResourceValue name = prefs.profileName;
            final CachedResourceValue background = prefs.startBackground;
            final CachedResourceValue backdrop = prefs.taskbarMaterial;
            final CachedResourceValue accentStyle = prefs.customAccent;
            final CachedResourceValue accent = prefs.accentSetting;
            final CachedResourceValue dim = prefs.dimWallpaper;
            final CachedResourceValue largeIcons = prefs.largeIcons;
            final CachedResourceValue layoutOption = prefs.addNewApps;
            final CachedResourceValue columns = prefs.columns;
            // For the font key, the cached value is cleared before updateTypeface reads it again.
            if (TextUtils.equals(key, font.key))
            {
                prefs.font.clear();
                updateTypeface();
                if (DeskSettings.isDnaStyle((String) getPrefs().font.getValue()))
                {
                    ((InfoDao) AppContainer.instance.info).enqueue(new ActionRunnable3(this, 9));
                }
            }
            else if (!TextUtils.equals(key, columns.key) && !TextUtils.equals(key, largeIcons.key) && !TextUtils.equals(key, layoutOption.key) && !TextUtils.equals(key, dim.key))
            {
                if (TextUtils.equals(key, accent.key) || TextUtils.equals(key, accentStyle.key) || TextUtils.equals(key, backdrop.key) || TextUtils.equals(key, background.key) || TextUtils.equals(key, name.key) || TextUtils.equals(key, avatar.key))
                {
                    // The whole appearance group is cleared together, so refreshSettings re-reads
                    // every value it uses.
                    accent.clear();
                    accentStyle.clear();
                    backdrop.clear();
                    background.clear();
                    name.clear();
                    avatar.clear();
                    refreshSettings();
                }
            }
            else
            {
                // Columns, large icons, add-new-apps and dim are cleared as one group whichever of
                // them changed.
                columns.clear();
                largeIcons.clear();
                layoutOption.clear();
                dim.clear();
                // An add-new-apps change only clears the group. The other three keys refresh
                // settings, and a columns change also schedules a layout load.
                if (!TextUtils.equals(key, layoutOption.key))
                {
                    refreshSettings();
                    if (TextUtils.equals(key, columns.key))
                    {
                        runAfterLoad(null);
                    }
                }
            }
        }
        else
        {
            // Both cached values are cleared before recent recording is re-read and icons are
            // reloaded with the new exclusions.
            getPrefs().recentEnabled.clear();
            getPrefs().recommendExcluded.clear();
            homeView.setRecordRecent(!Boolean.FALSE.equals(getPrefs().recentEnabled.getValue()));
            loadIcons();
        }
    }

    @Override public final void onSizeChanged2(int i, int i1)
    {
    }

    @Override public final void prepareDock()
    {
        // getDockModel builds a new DeskSetupTask, so each call starts a fresh task.
        getDockModel().start(new ActionRunnable3(this, 7), null);
    }

    @Override public final void bindDockModel(TaggedHolder3 qx)
    {
        // The primary value is routed through onPackageChanged as a preference key; null is
        // ignored.
        final String key = (String) qx.primary;
        if (key != null) onPackageChanged(key);
    }

    @Override public final boolean isDockFull()
    {
        return homeView != null && !destroyed4 && homeView.isFull();
    }

    @Override public final void applyItems(ArrayList items, Consumer5 callback)
    {
        getContentLoader().pinItems(items, callback);
    }

    @Override public final void applyItems(ArrayList items)
    {
        getContentLoader().pinItems(items, null);
    }

    @Override public final void onLoadFailed(int code, String message)
    {
        // Only a transparent accent setting triggers a settings refresh after a load failure.
        if (!destroyed4 && initialized && homeView != null && DeskSettings.isTransparent((Integer) getPrefs().accentSetting.getValue())) refreshSettings();
    }

    @Override public final void onItemsChanged(List items)
    {
        // The cast requires the passed list to be an ArrayList.
        getContentLoader().pinItems((ArrayList) items, null);
    }

    @Override public final void onSearchToggled(boolean shown)
    {
        if (destroyed4 || !initialized) return;
        refreshSettings();
    }

    @Override public final boolean handleMotion(MotionEvent event)
    {
        // Reports the event as consumed, whatever dispatchTouchEvent returns.
        dispatchTouchEvent(event);
        return true;
    }

    @Override public final void clearDockSelection()
    {
        // The saved state is dropped even when no view is left to reset.
        pendingState = null;
        if (homeView != null && !destroyed4) homeView.resetSelection();
    }

    @Override public final void setDockScrollable(boolean clearSelection)
    {
        if (homeView == null || destroyed4) return;
        // The order is: queue a background action, reload a placeholder catalog, reload icons,
        // recheck appearance, rebind folder items, then settle the selection.
        DeskLayoutUtil.executor.execute(new ActionRunnable3(this, 8));
        final Session session = profileTracker;
        // A catalog that is still a placeholder is reloaded, but only while the session is open
        // and observing.
        if (session != null && session.catalog.placeholder && !session.closed && session.observer != null) session.reload();
        loadIcons();
        refreshIfChanged();
        final DeskWorkspace pages = homeView.pagesView;
        for (LabeledFrameLayout item : pages.itemViews)
        {
            if (item instanceof FolderItemView)
            {
                pages.bindFolderItem((FolderItemView) item);
            }
        }
        if (clearSelection)
        {
            clearDockSelection();
        }
        else
        {
            final ResourceHolder holder = pendingState;
            // pendingState is taken once here; with clearSelection true, clearDockSelection drops
            // it instead.
            pendingState = null;
            if (holder != null)
            {
                final Session current = profileTracker;
                // The saved state is restored only if its first value still names a profile known
                // to the session; otherwise the selection is reset.
                if (current != null && current.findProfile((String) holder.first) != null)
                {
                    final DeskView view = homeView;
                    final Integer key = (Integer) holder.second;
                    final CacheKey3 scrollState = (CacheKey3) holder.third;
                    final long now = System.currentTimeMillis();
                    final ConnectionStateMachine machine = view.state;
                    // The state machine runs the transition to the saved key under its guard. Only
                    // when it reports the panel opened is the saved scroll position restored.
                    final boolean opened = machine.runGuarded(new StateTransition(machine, key, now));
                    view.refreshState(opened);
                    if (opened)
                    {
                        view.folderPanel.restoreScrollState(scrollState);
                    }
                }
                else
                {
                    homeView.resetSelection();
                }
            }
        }
    }

    @Override public final boolean isExpanded()
    {
        // The layout never reports itself as expanded.
        return false;
    }

    /** The desk's setup step: the desk's record and parts (style 6). */
    @Override public final HostedTask getDockModel()
    {
        return new DeskSetupTask(presenter);
    }

    /**
     * Searches for a visible icon view matching s in this order: the start panel's current page
     * when state is 2 and the panel is visible, the folder window when state is 3, the bottom bar,
     * then the desk pages when state is 1 or 3. Returns null once destroyed, released, or
     * unmatched.
     */
    @Override public final View findViewByTag(String s)
    {
        final DeskView view = homeView;
        if (view != null && !destroyed4) {
            final StartView folder = view.folderPanel;
            final ConnectionStateMachine state = view.state;
            if (s != null && !view.released) {
                if (state.state == 2 && folder.getVisibility() == View.VISIBLE) {
                    // On the pinned page, lookups use the pinned grid; otherwise they use the
                    // folder list's grid.
                    final boolean so = folder.currentPage == LauncherTab.PINNED;
                    
                    ImageView p = null;
                    // Ordinal 0 tries recent cards, then the pinned or folder grid, then most
                    // used. 1 tries the pressed icon, then the apps list. 3 tries the grid, 4
                    // recommended cards, 5 search results. A match that is not visible moves on to
                    // the next source; other ordinals give nothing.
                    switch (folder.currentPage.ordinal())
                    {
                    case 0: {
                        IconTextTile entry = null;
                        for (Iterator iterator = folder.recentGrid.cards.iterator(); iterator.hasNext(); ) {
                            final IconTextTile candidate = (IconTextTile) iterator.next();
                            if (candidate.key.equals(s)) {
                                entry = candidate;
                                break;
                            }
                        }
                        if (entry != null) {
                            p = entry.iconView;
                            if (view.isIconVisible(p)) break;
                        }
                        final FolderIconView cell = so ? folder.pinnedGrid.findItem(s) : folder.folderList.grid.findItem(s);
                        if (cell != null) {
                            p = cell.icon;
                            if (view.isIconVisible(p)) break;
                        }
                        final FolderIconView used = folder.mostUsedList.grid.findItem(s);
                        if (used != null) {
                            p = used.icon;
                            if (!view.isIconVisible(p)) p = null;
                        } else {
                            p = null;
                        }
                        break;
                    }
                    case 1: {
                        final Reference reference = view.pressedIconRef;
                        final IconBadgeView pressed = reference == null ? null : (IconBadgeView) reference.get();
                        if (pressed != null) {
                            p = pressed.icon;
                            // The pressed icon counts only when its tag equals s; otherwise p is
                            // overwritten by the list lookup.
                            if (s.equals(pressed.tag) && view.isIconVisible(p)) break;
                        }
                        final AppListView adapter = folder.appsList;
                        final int position = adapter.indexOfSection(s);
                        final RecyclerView list = adapter.recycler;
                        androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
                        View itemView;
                        final IconBadgeView badge;
                        // A row counts only when the list is shown and that position is currently
                        // bound to an IconBadgeView. An unbound position has no holder and yields
                        // null.
                        if (list.isShown() && (holder = list.findViewHolderForAdapterPosition(position)) != null && (itemView = holder.itemView) instanceof IconBadgeView) {
                            badge = (IconBadgeView) itemView;
                        } else {
                            badge = null;
                        }
                        if (badge != null) {
                            p = badge.icon;
                            if (!view.isIconVisible(p)) p = null;
                        } else {
                            p = null;
                        }
                        break;
                    }
                    case 3: {
                        final FolderIconView cell = so ? folder.pinnedGrid.findItem(s) : folder.folderList.grid.findItem(s);
                        if (cell != null) {
                            p = cell.icon;
                            if (!view.isIconVisible(p)) p = null;
                        } else {
                            p = null;
                        }
                        break;
                    }
                    case 4: {
                        IconTextTile entry = null;
                        for (Iterator iterator = folder.recommendedGrid.cards.iterator(); iterator.hasNext(); ) {
                            final IconTextTile candidate = (IconTextTile) iterator.next();
                            if (candidate.key.equals(s)) {
                                entry = candidate;
                                break;
                            }
                        }
                        if (entry != null) {
                            p = entry.iconView;
                            if (!view.isIconVisible(p)) p = null;
                        } else {
                            p = null;
                        }
                        break;
                    }
                    case 5: {
                        final AppListView adapter = folder.searchBar.resultsList;
                        final int position = adapter.indexOfSection(s);
                        final RecyclerView list = adapter.recycler;
                        androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
                        View itemView;
                        final IconBadgeView badge;
                        if (list.isShown() && (holder = list.findViewHolderForAdapterPosition(position)) != null && (itemView = holder.itemView) instanceof IconBadgeView) {
                            badge = (IconBadgeView) itemView;
                        } else {
                            badge = null;
                        }
                        // Search results skip the isIconVisible check that the other pages apply.
                        p = badge != null ? badge.icon : null;
                        break;
                    }
                    default:
                        p = null;
                    }
                    // A null result from the start panel falls through to the later sources
                    // instead of returning.
                    if (p != null) return p;
                }
                if (state.state == 3 && view.folderVisible) {
                    for (Object item : view.editPanel.items) {
                        final CardInfo2 v = (CardInfo2) item;
                        // Only the first folder-window item with a matching title is considered. If
                        // it has no icon view, the folder window yields nothing.
                        if (s.equals(v.itemModel.title)) {
                            final View found = v.iconView;
                            if (found != null) {
                                return found;
                            }
                            break;
                        }
                    }
                }
                // The bottom bar is searched in every state.
                final BadgeIconView h = view.bottomBar.findVisibleItem(s);
                if (h != null) {
                    return h.iconView;
                }
                if (state.state == 1 || state.state == 3) {
                    final DeskFolderView g = view.pagesView.findAppView(s);
                    if (g != null) {
                        return g.iconView;
                    }
                }
            }
        }
        return null;
    }

    @Override public final View createInnerView()
    {
        // Records the density and locales this view is built with, for onConfigurationChanged to
        // compare. It also adopts the current global typeface, so updateTypeface only restyles on
        // a real change.
        homeView = new DeskView(getContext());
        typeface = ViewFinder2.defaultTypeface;
        densityDpi = getResources().getConfiguration().densityDpi;
        locales = getResources().getConfiguration().getLocales();
        homeView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        homeView.setHost(new DeskActionHandler(this));
        return homeView;
    }

    /**
     * destroyed4 is set first so every guarded callback becomes a no-op. The teardown steps mirror
     * the registrations made in onShellReady, and super.onDestroy runs last.
     */
    @Override public final void onDestroy()
    {
        destroyed4 = true;
        final InfoDao fonts = (InfoDao) AppContainer.instance.info;
        fonts.listeners.remove(listener);
        final ProfileLoader loader = profileLoader;
        if (loader != null)
        {
            // The profile loader is cancelled and its generation advanced.
            loader.cancelled = true;
            loader.generation++;
        }
        destroyCount++;
        pendingVersion++;
        final LaunchTracker tracker = touchHandler;
        if (tracker != null)
        {
            // Marked as done and its gate opened, so no later launch event is taken.
            tracker.launched = true;
            final LaunchGate flag = (LaunchGate) tracker.gate;
            synchronized (flag)
            {
                flag.open = true;
            }
        }
        final Session session = profileTracker;
        if (session != null)
        {
            session.closed = true;
            if (session.observer != null)
            {
                LauncherDatabase.getRepository(AppLabelRepository.class).changeDispatcher.unregister(session.observer);
                Session.activeObservers.decrementAndGet();
            }
            session.observer = null;
            if (session.receiver != null)
            {
                final BaseActivity host = (BaseActivity) session.host;
                AnalyticsLogger.unregisterReceiver(host, session.receiver);
                session.receiver = null;
            }
            // After the observer and receiver are removed, the session is emptied to
            // AppCatalog.EMPTY and its version and pending-key maps are cleared.
            session.catalog = AppCatalog.EMPTY;
            session.versions.clear();
            session.pendingKeys.clear();
        }
        if (iconLoader != null) iconLoader.cancelled = true;
        onReset();
        if (homeView != null) homeView.detach();
        final DeskWidgetPinner pinner = contentLoader;
        if (pinner != null)
        {
            pinner.destroyed = true;
            final LauncherWidgetManager pinService = pinner.getWidgetHostBinding();
            if (pinner.registered)
            {
                if (pinService != null)
                {
                    final ActionRunnable2 callback = pinner.retryHandler;
                    if (callback != null) pinService.updateListeners.remove(callback);
                }
                // The active count drops only if this pinner had registered, matching
                // onShellReady. registered and pending requests are reset either way.
                DeskWidgetPinner.activeCount.decrementAndGet();
            }
            pinner.registered = false;
            pinner.pendingRequests.clear();
        }
        super.onDestroy();
    }

    @Override public void setDisallowBackGesture(boolean disallow)
    {
        // During a layout pass or a forced back-arrow change, the stored flag is left alone, but
        // the current effective value is still re-sent.
        if (!inLayoutPass) disallowBackGesture2 = disallow;
        updateBackGesture();
    }

    public void setEntitlements(Entitlements entitlements)
    {
        this.entitlements = entitlements;
        // Dropping the checker makes getAppearance rebuild it with the new entitlements.
        stateChecker = null;
    }

    @Override public void setForceHideBackArrow(boolean force)
    {
        // Marks the pass so any setDisallowBackGesture call made while the base class runs leaves
        // disallowBackGesture2 untouched.
        inLayoutPass = true;
        try {
            super.setForceHideBackArrow(force);
        } finally {
            inLayoutPass = false;
        }
    }

    public void setGestureRouteForTest(GestureRoute gestureRoute)
    {
        this.gestureRoute = gestureRoute;
    }

    public void setHostServices(ServiceHost ss2)
    {
        hostServices = ss2;
    }

    public void setWritesForTest(Executor executor)
    {
        writeExecutor = executor;
    }

    /** Opens the widget picker window, as edit mode's "add widget" does. */
    public final void openWidgetPicker()
    {
        ((LocalWindowManager) ((BaseLauncherActivity) presenter).getLauncherModel().windowManager)
                .dispatchOperation(new WindowContainerChange(8, 6, 1, null));
    }
}
