/*
 * Keeps the launcher's app list in step with LauncherApps for one activity. The constructor adds
 * this manager to the holder's shared observer list. onCreate starts an AppManager handler thread,
 * registers the LauncherApps callback on it and adds the package-change handler to the registry's
 * listener set, and onDestroy undoes all three. loadApps sends an icon request for the widget
 * placeholder and for every launchable activity, then adds a result to the dock. Index insert and
 * remove events reload apps for a user whose dock slot is empty.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppListManager implements LifecycleListener, IntEventListener {
    public final BaseActivity launcher;
    public final TypedHolder2 holder;
    public final LauncherApps launcherApps;
    public final AppComponents2 appRegistry;
    public final LauncherAppsCallbackImpl callback;
    public final PackageChangeHandler iconCallback;
    /**
     * Set and started in onCreate, and set back to null in onDestroy.
     */
    public HandlerThread handlerThread;
    /** The name -> CollatorSorter index; entries stays null until something fills it. */
    public final StringMapContainer labelIndex = new StringMapContainer();

    public AppListManager(BaseActivity launcher, TypedHolder2 holder) {
        this.launcher = launcher;
        this.holder = holder;
        Context context = DnaLauncherApp.instance;
        launcherApps = (LauncherApps) context.getSystemService("launcherapps");

        // The callback is built over the same registry that loadApps reads launchable activities
        // from.
        appRegistry = new AppComponents2(launcherApps);
        callback = new LauncherAppsCallbackImpl(appRegistry);
        iconCallback = new PackageChangeHandler(launcher);
        // The observer list is shared through the holder; onDestroy removes this entry again.
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) holder.payload;
        if (!observers.contains(this)) {
            observers.add(this);
        }
    }

    /**
     * Queues one icon request per entry through PoolHolder2.POOL, passing call, validation and
     * fetch unchanged. The placeholder entry comes first and belongs to the current process's
     * user; the registry's launchable activities follow.
     */
    public final void loadApps(AppsResult call, int validation, boolean fetch) {
        AppComponents2 registry = appRegistry;

        ItemCounter entries = new ItemCounter();
        AppEntry selfEntry = new AppEntry();
        String self = AppInfoFactory.getWidgetPlaceholderKey();

        selfEntry.component = ComponentName.unflattenFromString(self);
        selfEntry.user = android.os.Process.myUserHandle();

        entries.add(selfEntry);

        ConcurrentHashMap activities = (ConcurrentHashMap) registry.launchableActivities;
        Collection allLaunchableActivities = activities.values();

        entries.addAll(allLaunchableActivities);

        IconPackManager iconPackSettings = AppComponents.components.serviceContainer.getService(IconPackManager.class);

        // Count and items are read only after prepare, so the loop walks whatever prepare leaves.
        entries.prepare();
        int count = entries.size();

        for (int index = 0; index < count; ++index) {
            AppEntry entry = (AppEntry) entries.items.get(index);
            // Read inside the loop, so each request carries the pack applied when that request is
            // queued.
            String iconPackPackage = iconPackSettings.getAppliedIconPackPkg(false);
            // The icon loader takes the entry's component and user as an AppTarget.
            AppTarget target = new AppTarget();
            target.componentName = entry.component;
            target.user = entry.user;
            PoolHolder2.POOL.requestIcon(iconPackPackage, target, call, validation, fetch);
        }

        BaseLauncherActivity activity = (BaseLauncherActivity) launcher;
        LauncherFragment container = activity.getWorkspace();

        // Added once all requests have been queued; the dock gets a LoadResult of -1 and null.
        container.addDockItem(new LoadResult(-1, null));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onCreate() {
        HandlerThread thread = new HandlerThread("AppManager");
        handlerThread = thread;
        // The thread is started before getLooper, which returns null for a thread that is not yet
        // alive; LauncherApps callbacks then run on this thread instead of the main one.
        thread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        launcherApps.registerCallback(callback, handler);
        // Release builds record a purge task in pendingRunnables, then run it 15000 ms later.
        if (DnaLauncherApp.instance.isRelease()) {
            PurgeTask purgeTask = new PurgeTask(2);
            ThreadUtils.pendingRunnables.put(purgeTask, Boolean.TRUE);
            Runnable purgeRunnable = new TaskRunnable9(22, purgeTask);
            ThreadUtils.postDelayedScheduled(purgeRunnable, 15000L);
        }

        AppComponents2 registry = appRegistry;
        PackageChangeHandler handlerCallback = iconCallback;
        // Changes to the listener set lock the registry object, as removeListener and onDestroy
        // do.
        synchronized (registry) {
            HashSet listeners = (HashSet) registry.listeners;
            listeners.add(handlerCallback);
        }
    }

    /**
     * Expects onCreate to have run, since handlerThread is used here; quitSafely lets messages
     * that are already due finish before the looper stops.
     */
    @Override
    public final void onDestroy() {
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) holder.payload;
        observers.remove(this);
        LauncherApps apps = launcherApps;
        LauncherAppsCallbackImpl appsCallback = callback;
        apps.unregisterCallback(appsCallback);
        AppComponents2 registry = appRegistry;
        PackageChangeHandler handlerCallback = iconCallback;
        synchronized (registry) {
            HashSet listeners = (HashSet) registry.listeners;
            listeners.remove(handlerCallback);
        }

        this.handlerThread.quitSafely();
        this.handlerThread = null;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * Removing a listener that isn't in the set leaves the set unchanged.
     */
    public final void removeListener(LauncherAppsCallback2 listener) {
        AppComponents2 registry = appRegistry;

        synchronized (registry) {
            HashSet listeners = (HashSet) registry.listeners;
            listeners.remove(listener);
        }
    }

    /**
     * Insert and remove both trigger the same refresh for the given user id.
     */
    @Override
    public final void onIndexInserted(int userId) {
        this.refreshForUser(userId);
    }

    @Override
    public final void onIndexRemoved(int userId) {
        this.refreshForUser(userId);
    }

    public final void refreshForUser(Integer userId) {
        // Must be called on the main thread. Apps are reloaded only when the workspace dock slot
        // for userId is empty; the launcher model's AppManager then loads them into the
        // workspace's AppsResult with the themed-icon setting and false.
        ThreadUtils.assertMainThread();
        BaseLauncherActivity activity = (BaseLauncherActivity) launcher;
        LauncherFragment container = activity.getWorkspace();
        if (container.isDockSlotEmpty(userId)) {
            AppsResult colorScheme = activity.getWorkspace().getAppsResult();

            IconPackManager iconPackSettings = AppComponents.components.serviceContainer.getService(IconPackManager.class);
            int themedIcon = iconPackSettings.getThemedIcon(false);
            ((AppManager) activity.getLauncherModel().appManager).loadAppsInto(colorScheme, themedIcon, false);
        }
    }
}
