/*
 * Keeps the dock's app list filled from the system LauncherApps service and refreshes it when
 * packages change. The constructor looks up LauncherApps, wraps it in an AppCache, builds the
 * callback and listener objects, and adds itself to the shared config-listener list. onCreate
 * starts a dedicated HandlerThread, registers the LauncherApps callback on it, and adds the
 * package listener to the cache. onDestroy reverses those steps. Package events go through
 * refreshAppsForUser, which rebuilds the list with loadAppsInto only when the dock slot for that
 * user is empty.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppManager implements LifecycleListener, ConfigListener {
    public final BaseActivity host;
    public final MultiHolder systemServices;
    public final AppCache appCache;
    public LauncherApps launcherApps;
    public final LauncherCallback launcherCallback;
    public final HostCallbacks packageListener;
    public HandlerThread callbackThread;

    public AppManager(BaseActivity baseActivity, MultiHolder multiHolder) {
        this.host = baseActivity;
        this.systemServices = multiHolder;
        // The service can be null here; the null is still passed to AppCache, and onCreate and
        // onDestroy skip registration while the field is null.
        this.launcherApps = (LauncherApps) CoreApplication.instance
                .getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null) {
            Logger5.logMessage("AppManager", "LauncherApps service unavailable, app list degrades to empty", true);
        }
        this.appCache = new AppCache(launcherApps);
        this.launcherCallback = new LauncherCallback(this.appCache);
        this.packageListener = new HostCallbacks(baseActivity);

        // The delegate is cast to a CopyOnWriteArrayList, so adding here is safe while other
        // threads iterate it. The contains check keeps at most one entry for this manager, and
        // onDestroy removes it.
        CopyOnWriteArrayList configListeners = (CopyOnWriteArrayList) multiHolder.delegate;
        if (!configListeners.contains(this)) {
            configListeners.add(this);
        }
    }

    /**
     * Builds one list, requests an icon for each entry through the shared pool into appsResult,
     * and then tells the workspace, if there is one, with a LoadResult of -1 and null. The list
     * starts with one fixed component for the current user, followed by every app cached in
     * AppCache.
     */
    public final void loadAppsInto(AppsResult appsResult, int searchMode, boolean forSearch) {
        AppCache appsCache = this.appCache;
        DragCallback list = new DragCallback();
        AppTarget pi = new AppTarget();
        // unflattenFromString returns null for a string that is not a flattened component name, so
        // this entry can carry a null componentName.
        pi.componentName = ComponentName.unflattenFromString(ItemFactory.getComponentKey(40001));
        pi.user = android.os.Process.myUserHandle();
        list.add(pi);

        ConcurrentHashMap cache = appsCache.apps;
        // Values of a ConcurrentHashMap are weakly consistent, so apps that the LauncherApps
        // callback thread adds or removes during this call may or may not appear.
        list.addAll(cache.values());
        ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
        IconPackManager appQuery = registry.getService(IconPackManager.class);

        // The fixed first entry is sorted together with the cached apps, so the sort decides where
        // it ends up.
        list.sort();
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            AppTarget item = (AppTarget) list.items.get(i);
            // The applied icon pack is looked up again for every item. Each request receives the
            // caller's searchMode and forSearch unchanged.
            PoolHolder2.POOL.requestIcon(appQuery.getAppliedIconPackPkg(false), item, appsResult, searchMode, forSearch);

            i++;
        }

        BaseActivity host = this.host;
        BaseLauncherActivity launcher = (BaseLauncherActivity) host;
        LauncherFragment workspace = launcher.getWorkspace();
        if (workspace != null) {
            LoadResult planResult = new LoadResult(-1, null);
            workspace.addDockItem(planResult);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onCreate() {
        LauncherCallback callback = this.launcherCallback;
        // A fresh thread is created on every onCreate. onDestroy quits it and clears the field, so
        // create/destroy pairs do not leak threads.
        this.callbackThread = new HandlerThread("AppManager");
        this.callbackThread.start();
        Handler handler = new Handler(this.callbackThread.getLooper());

        RuntimeException exceptions;
        if (this.launcherApps != null) {
            try {
                // LauncherApps callbacks run on the callbackThread's looper, not on the main
                // thread.
                this.launcherApps.registerCallback(callback, handler);
            } catch (NullPointerException | SecurityException throwable) {
                exceptions = throwable;
                Logger5.logMessage("AppManager", "LauncherApps.registerCallback failed: "
                                + exceptions, true);
                try {
                    this.launcherApps.unregisterCallback(callback);
                } catch (RuntimeException unused) {
                }
                this.launcherApps = null;
            }
        }

        boolean isNotDebuggable = CoreApplication.instance.isNotDebuggable();
        // Only in non-debuggable builds, a LauncherTask(2) is recorded in
        // ThreadUtils.pendingRunnables and posted to run after 15000 ms (15 s).
        if (isNotDebuggable) {
            LauncherTask task = new LauncherTask(2);
            ThreadUtils.pendingRunnables.put(task, Boolean.TRUE);
            TaskRunnable8 runnable = new TaskRunnable8(21, task);
            ThreadUtils.postDelayed(runnable, 15000L);
        }

        AppCache cache = this.appCache;
        HostCallbacks listener = this.packageListener;
        // The cache's listener list is always changed while holding the cache's monitor, here, in
        // onDestroy and in removeListener.
        synchronized (cache) {
            cache.listeners.add(listener);
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the entry that the constructor added to the config-listener list.
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) this.systemServices.delegate;
        listeners.remove(this);

        if (this.launcherApps != null) {
            this.launcherApps.unregisterCallback(this.launcherCallback);
        }
        AppCache appCache = this.appCache;
        HostCallbacks listener = this.packageListener;
        synchronized (appCache) {
            appCache.listeners.remove(listener);
        }
        HandlerThread callbackThread = this.callbackThread;
        if (callbackThread != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            callbackThread.quitSafely();
        }
        this.callbackThread = null;
    }

    @Override
    public final void onStart() {
    }

    public final void onPause2() {
    }

    /**
     * Must run on the main thread. It does nothing unless the workspace reports the dock slot for
     * userIndex as empty. In that case it reloads into the workspace's AppsResult and passes the
     * themed-icon value as searchMode, with forSearch false.
     */
    public final void refreshAppsForUser(Integer userIndex) {
        ThreadUtils.assertMainThread();
        BaseActivity host = this.host;
        BaseLauncherActivity launcher = (BaseLauncherActivity) host;
        LauncherFragment workspace = launcher.getWorkspace();
        boolean empty = workspace.isDockSlotEmpty(userIndex);
        if (empty) {
            LauncherFragment workspace2 = launcher.getWorkspace();
            AppsResult dockItemFactory = workspace2.getAppsResult();

            ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
            IconPackManager appQuery = registry.getService(IconPackManager.class);
            int searchMode = appQuery.getThemedIcon(false);

            this.loadAppsInto(dockItemFactory, searchMode, false);
        }
    }

    @Override
    public final void onStop() {
    }

    /**
     * Package changes and removals both go through the same refresh with the same user index.
     */
    public final void onPackageChanged(int userIndex) {
        this.refreshAppsForUser(userIndex);
    }

    public final void onResume2() {
    }

    public final void onPackageRemoved(int userIndex) {
        this.refreshAppsForUser(userIndex);
    }

    @Override
    public final void onPause() {
    }

    /**
     * Uses the same cache lock as onCreate and onDestroy.
     */
    public final void removeListener(AppListener listener) {
        AppCache cache = this.appCache;
        synchronized (cache) {
            cache.listeners.remove(listener);
        }
    }

    @Override
    public final void onResume() {
    }
}
