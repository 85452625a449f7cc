/*
 * Builds an activity's launcher components once, in the constructor, and relays each BaseActivity
 * lifecycle callback to them through one LifecycleDispatcher2. The same objects are also bundled
 * into a LauncherModel, so both public fields point at one set of instances. The forwarding
 * methods add no logic of their own.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

/// Lifecycle listener for [BaseActivity] that forwards every callback to a
/// [LifecycleDispatcher2] holding the activity's components.
public final class LifecycleForwarder implements LifecycleListener {

    /**
     * Groups eight of the components built in the constructor. It is not registered with the
     * dispatcher, so it gets no lifecycle callbacks through this class.
     */
    public final LauncherModel handlers;
    /**
     * Receives every lifecycle call made on this forwarder. Its twelve listeners are added once in
     * the constructor and never changed here.
     */
    public final LifecycleDispatcher2 dispatcher;

    public LifecycleForwarder(BaseActivity activity) {
        // One shared holder, passed to the system and setting broadcast components, the settings
        // observer and the app list manager, so all four work on the same instance.
        TypedHolder2 activityContext = new TypedHolder2(16);

        SystemBroadcastComponent systemBroadcastReceiver =
                new SystemBroadcastComponent(
                        activity, activityContext);
        SettingBroadcastComponent settingBroadcastReceiver =
                new SettingBroadcastComponent(activity, activityContext);
        DnaSettingsContentObserver settingsContentObserver =
                new DnaSettingsContentObserver(
                        activity, activityContext);
        LauncherActivityDelegate launcherActivityDelegateImpl =
                new LauncherActivityDelegate(
                        activity);
        CacheEntry cacheEntry = new CacheEntry(activity);
        AppListManager appListManager =
                new AppListManager(activity, activityContext);
        LauncherWidgetManager launcherWidgetManager =
                new LauncherWidgetManager(activity);
        NotificationHelper notificationHelper =
                new NotificationHelper(activity);
        PreferenceStore preferenceStore = new PreferenceStore(activity);
        AnalyticsTracker analyticsTracker = new AnalyticsTracker(activity);
        ComponentRegistry componentRegistry = new ComponentRegistry();

        // Built from the app list manager, the cache entry and the system broadcast component. It
        // is reachable only through the settings controller, since it is never added to the
        // dispatcher.
        EffectRouter finishButton =
                new EffectRouter(
                        activity, appListManager,
                        cacheEntry, systemBroadcastReceiver);
        LauncherSettingsController settingsController =
                new LauncherSettingsController(activity, finishButton);
        handlers = new LauncherModel(appListManager, settingsController,
                cacheEntry, launcherWidgetManager, settingsContentObserver,
                settingBroadcastReceiver, launcherActivityDelegateImpl,
                preferenceStore);

        // Every locally built component except the EffectRouter is added here, including the
        // analytics tracker, notification helper and component registry, which are used nowhere
        // else.
        dispatcher = new LifecycleDispatcher2();
        dispatcher.addListener(systemBroadcastReceiver);
        dispatcher.addListener(settingBroadcastReceiver);
        dispatcher.addListener(settingsContentObserver);
        dispatcher.addListener(settingsController);
        dispatcher.addListener(launcherActivityDelegateImpl);
        dispatcher.addListener(cacheEntry);
        dispatcher.addListener(appListManager);
        dispatcher.addListener(analyticsTracker);
        dispatcher.addListener(launcherWidgetManager);
        dispatcher.addListener(notificationHelper);
        dispatcher.addListener(preferenceStore);
        dispatcher.addListener(componentRegistry);
    }

    @Override
    public final void onCreate() {
        dispatcher.onCreate();
    }

    @Override
    public final void onStart() {
        dispatcher.onStart();
    }

    @Override
    public final void onResume() {
        dispatcher.onResume();
    }

    @Override
    public final void onPause() {
        dispatcher.onPause();
    }

    @Override
    public final void onStop() {
        dispatcher.onStop();
    }

    @Override
    public final void onDestroy() {
        dispatcher.onDestroy();
    }

    @Override
    public final void onRestart() {
        dispatcher.onRestart();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        dispatcher.onConfigurationChanged(newConfig);
    }

    /**
     * Passes the request code, result code and intent through unchanged; data may be null when the
     * result carried no intent.
     */
    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        dispatcher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onLowMemory() {
        dispatcher.onLowMemory();
    }
}
