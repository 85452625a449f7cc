/*
 * Exposes the installed app list as the AppService and keeps it in sync with the system launcher.
 * The constructor builds the AppListManager and its LauncherApps callback. onCreate registers that
 * callback on a dedicated worker thread and subscribes to theme color events 0 and 1. onDestroy
 * reverses all of this. A color event that changes the OS theme color refreshes the icons.
 * loadApps fills the list in the background and then starts an AppSyncTask.
 */
package com.lanravik.adapter.home.manager.detail.app;

import launch.PostLaunch;

import host.HostActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.HandlerThread;

import lifecycle.OsLifecycle;

import unnamed.CoreApplication;

import java.util.Map;

import base.BaseManager;

import apps.AppListManager;

import listeners.AppListener;

import callbacks.LauncherCallbackImpl;

import service.AppService;

import settings.AppConfig;

import locator.ServiceLocator;

import com.lanravik.core.utils.Logger;

import sync.AppSyncTask;

import theme.LaunchTarget;

import sync.ItemStateSync;

public class AppManager extends BaseManager implements AppService {

    public Handler workerHandler;
    public HandlerThread workerThread;
    public final String tag = "AppManager";
    public AppListener appListener;
    public LauncherApps launcherApps;
    public AppListManager appListManager;
    public LauncherApps.Callback launcherCallback;

    public AppManager(HostActivity host) {
        super(host);
        this.launcherApps = (LauncherApps) CoreApplication.getInstance()
                .getSystemService(Context.LAUNCHER_APPS_SERVICE);
        this.appListManager = new AppListManager(launcherApps);
        this.launcherCallback = new LauncherCallbackImpl(appListManager);
        this.appListener = new AppListener();
    }

    @Override
    public void onCreate() {
        // Launcher callbacks are delivered on this worker thread's looper rather than the main
        // thread, so app add and remove handling does not block the UI.
        this.workerThread = new HandlerThread(tag);
        this.workerThread.start();
        this.workerHandler = new Handler(workerThread.getLooper());

        this.launcherApps.registerCallback(
                launcherCallback,
                workerHandler
        );
        subscribeEvent(0);
        subscribeEvent(1);
        // Debug builds log the app list once, 15 seconds after creation.
        if (CoreApplication.getInstance().isDebug()) {
            ItemStateSync.runInBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.log(tag, appListManager.toString());
                }
            }, 15000);
        }
        this.appListManager.addListener(appListener);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onWindowFocused() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages already due run before the looper stops. The thread field is
        // then cleared, so onCreate must run again before it is used.
        workerThread.quitSafely();
        workerThread = null;
        this.launcherApps.unregisterCallback(launcherCallback);
        this.appListManager.removeListener(appListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onEvent(int id, Object event) {
        ItemStateSync.checkMainThread();
        if (id == 0 || id == 1) {
            Integer color = (Integer) event;
            // Icons are refreshed only when a color is present and updateThemeColor reports a
            // change. The final false passes a non-forced refresh, unlike ConfigManager's true.
            if (color != null &&
                    host.os().updateThemeColor(color)
            ) {
                refreshIcons(
                        host.os().getLaunchTarget(),
                        ((AppConfig) ServiceLocator.getInstance()
                                .getConfigs()
                                .get(AppConfig.class))
                                .getIconMode(),
                        false
                );
            }
        }
    }

    @Override
    public Map getApps() {
        return appListManager.getApps();
    }

    @Override
    public void attach(OsLifecycle scene) {
        appListManager.setLifecycle(scene);
    }

    @Override
    public void refreshIcons(LaunchTarget consumer, int app, boolean refresh) {
        appListManager.refreshIcons(consumer, app, refresh);
    }

    @Override
    public void loadApps() {
        // Loading runs off the main thread, and the sync task is created only after load reports
        // completion, so syncing always sees a finished list.
        ItemStateSync.runInBackground(new Runnable() {
            @Override
            public void run() {
                appListManager.load(
                        host,
                        host.os().getLaunchTarget(),
                        new PostLaunch.Listener() {
                            @Override
                            public void onComplete() {
                                new AppSyncTask(
                                        appListManager,
                                        launcherCallback
                                ).execute();
                            }
                        });
            }
        });
    }

    @Override
    public Class getServiceClass() {
        // ConfigManager uses this key to find this manager through getService(AppService.class).
        return AppService.class;
    }
}
