package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The launcher activity's model: the components its pages and helpers reach through
 * getLauncherModel() - the window manager, widget manager, app lists, caches and the rest.
 * Readers cast each component to the type they use, so the fields are untyped; several names
 * stand for one component (windowManager = provider = manager = moduleFactory = dispatcher,
 * appManager = appModel, the cache names).
 * The launcher host builds the model before the page. The fields that no built code reads stay
 * null: appMonitor, callbacks, colorExtractor, configApplier, data, eventBus, events,
 * gestureStore, listener, observer, overlay, recentApps, scrollObserver, themeStore,
 * themeUpdater, windowCallbacks, windowController, windowStack (colorExtractor, data, eventBus
 * and observer are read only by files left out of the build).
 */
public final class LauncherModel {
    /** The lifecycle listeners the components register in (shared by both registry forms). */
    public final MultiHolder lifecycle;
    public final TypedHolder2 components;

    public Object windowManager;
    public Object provider;
    public Object manager;
    public Object moduleFactory;
    public Object widgetManager;
    public Object widgetHost;
    public Object appListManager;
    public Object appManager;
    public Object wallpaperDelegate;
    public Object wallpaper;
    public Object authHolder;
    public Object cacheEntry;
    public Object cache;
    public Object dataStore;
    public Object homeCache;
    public Object delegate;
    public Object iconPackSettings;
    /** Ids of the merge targets whose saved state a drop restores (DropTarget.mergeItems). */
    public final IdSetHolder idSets = new IdSetHolder();
    /** The item store edited items are saved through (MultiDispatcher.save). */
    public final ItemRepository repository = new ItemRepository();
    public Object analytics;
    public Object appModel;
    public Object appMonitor;
    public Object callbacks;
    public Object colorExtractor;
    public Object configApplier;
    public Object data;
    public Object database;
    public Object dispatcher;
    public Object eventBus;
    public Object events;
    public Object gestureStore;
    public Object handler;
    public Object listener;
    public Object messenger;
    public Object notificationSource;
    public Object notifications;
    public Object observer;
    public Object overlay;
    public Object recentApps;
    public Object scrollObserver;
    public Object settings;
    public Object settingsController;
    public Object settingsObserver;
    public Object themeStore;
    public Object themeUpdater;
    public Object updater;
    public Object windowCallbacks;
    public Object windowController;
    public Object windowStack;

    public LauncherModel(BaseLauncherActivity activity) {
        lifecycle = new MultiHolder(16);
        components = new TypedHolder2(16, lifecycle.delegate);
        LocalWindowManager windows = new LocalWindowManager(activity, lifecycle);
        windowManager = windows;
        provider = windows;
        manager = windows;
        moduleFactory = windows;
        dispatcher = windows;
        LauncherWidgetManager widgets = new LauncherWidgetManager(activity);
        widgetManager = widgets;
        widgetHost = widgets;
        appListManager = new AppListManager(activity, components);
        AppManager apps = new AppManager(activity, lifecycle);
        appManager = apps;
        appModel = apps;
        WallpaperDelegate wallpapers = new WallpaperDelegate(activity, lifecycle);
        wallpaperDelegate = wallpapers;
        wallpaper = wallpapers;
        authHolder = new AuthHolder(activity);
        CacheEntry entry = new CacheEntry(activity);
        cacheEntry = entry;
        cache = entry;
        dataStore = entry;
        homeCache = entry;
        LauncherActivityDelegate activityHooks = new LauncherActivityDelegate(activity);
        delegate = activityHooks;
        iconPackSettings = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
        updater = new ModelUpdater(activity);
        // The notification hub: badges and media for the icons; the pages' data callbacks stand in a hub of their own.
        NotificationListener hub = new NotificationListener();
        notifications = hub;
        notificationSource = hub;
        database = new NotificationListener();
        // The settings-change pipeline: changed keys reach the EffectRouter while resumed. The
        // main model has no system-broadcast component to hand the router as its session.
        LauncherSettingsController settingsChanges = new LauncherSettingsController(activity,
                new EffectRouter(activity, (AppListManager) appListManager, entry, null));
        handler = settingsChanges;
        settings = settingsChanges;
        settingsController = settingsChanges;
        ((CopyOnWriteArrayList) lifecycle.delegate).add(settingsChanges);
        // The two lifecycle components that don't add themselves (as LifecycleForwarder adds them).
        ((CopyOnWriteArrayList) lifecycle.delegate).add(activityHooks);
        ((CopyOnWriteArrayList) lifecycle.delegate).add(widgets);
        analytics = new Analytics(activity);
        messenger = new ModelMessenger();
        // The home page's wallpaper dim (HomeContainerView.refreshTheme) sets its alpha here.
        settingsObserver = new SettingsObserver(new Handler(Looper.getMainLooper()), null, 0);
    }

    /**
     * The model that the home controller's lifecycle forwarder (LifecycleForwarder) builds from
     * the components it made itself; the setting broadcast and the preference store only take
     * the lifecycle callbacks there, so they have no name here.
     */
    public LauncherModel(Object appListManager, Object settingsController, Object cacheEntry,
            Object widgetManager, Object settingsObserver, Object settingBroadcast, Object delegate,
            Object preferenceStore) {
        lifecycle = new MultiHolder(16);
        components = new TypedHolder2(16, lifecycle.delegate);
        this.appListManager = appListManager;
        this.settingsController = settingsController;
        this.cacheEntry = cacheEntry;
        cache = cacheEntry;
        dataStore = cacheEntry;
        homeCache = cacheEntry;
        this.widgetManager = widgetManager;
        widgetHost = widgetManager;
        this.settingsObserver = settingsObserver;
        this.delegate = delegate;
    }

    public final ItemRepository getRepository() {
        return this.repository;
    }
}
