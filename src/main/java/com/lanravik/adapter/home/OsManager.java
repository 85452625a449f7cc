/*
 * Owns the current OS layer and the service master that runs window managers, and ties both to the
 * host activity's lifecycle. loadOs tears down the old OS, creates a new one through the host,
 * announces it and sets its view as the activity content. Lifecycle calls are forwarded to the
 * service master, while touch events and drag and drop go through one shared motion adapter. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, turns incoming
 * broadcasts into window requests for the service master.
 */
package com.lanravik.adapter.home;

import host.LauncherLifecycle;
import host.HostActivity;
import host.ManagerService;
import host.DragDropService;

import windowmanager.WindowManagerService;

import windowing.TouchHost;
import windowing.WindowData;

import os.OsLayer;

import motion.MotionEventAdapter;

import manager.ServiceMaster;

import request.WindowRequest;

import com.lanravik.core.utils.Logger;

import sync.ItemStateSync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.annotation.Keep;

import com.lanravik.adapter.ui.window.WindowInfo;
import com.lanravik.core.utils.LetterDispatcher;

import java.util.function.Consumer;

@Keep
public class OsManager implements LauncherLifecycle, TouchHost {

    private static final String TAG = "OsManager";
    private HostActivity launcher;
    private OsLayer curOS;
    private ServiceMaster managerMaster;
    private BroadcastReceiver receiver;
    protected MotionEventAdapter motionEventAdapter;

    public OsManager(HostActivity launcher) {
        this.launcher = launcher;
        this.managerMaster = new ServiceMaster(launcher);
        this.motionEventAdapter = new MotionEventAdapter(launcher);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing POST_CODE extra yields -1 and is ignored; only code 3 is parsed into a
                // window request, and other non-negative codes do nothing.
                int code = intent.getIntExtra("POST_CODE", -1);
                if (code < 0) return;
                if (code == 3) {
                    WindowRequest request = LetterDispatcher.parse(intent);
                    managerMaster.submit(request);
                }
            }
        };
    }

    private void destroyCurOs() {
        // Window manager services hear of the OS teardown before the OS itself is destroyed and
        // cleared.
        managerMaster.forEach(WindowManagerService.class, WindowManagerService::onOsDestroy);
        if (curOS != null) {
            curOS.destroy();
            curOS = null;
        }
    }

    public void addWindow(int type) {
        addWindow(type, null);
    }

    public void addWindow(int type, WindowData data) {
        // New windows are described with id -1 and submitted as request code 4.
        WindowInfo info = new WindowInfo(type, -1, data);
        managerMaster.submit(new WindowRequest(4, info));
    }

    public void applyTheme(int theme) {
        launcher.getTheme().applyStyle(theme, true);
        // Once the style is forced onto the activity theme, services are told through event 2.
        managerMaster.sendEvent(2);
    }

    public void dispatchTouchEvent(MotionEvent event) {
        motionEventAdapter.dispatchEvent(event);
    }

    public DragDropService getDragDropService() {
        // The adapter that receives touches also serves drag and drop, so both go through one
        // object, which onWindowRemoved tells when a window is gone.
        return motionEventAdapter;
    }

    public ManagerService getManagerService() {
        return managerMaster;
    }

    public void loadOs() {
        destroyCurOs();
        curOS = launcher.createOs();
        // The host learns of the new OS before init runs and before its view becomes the content;
        // LauncherCore posts it to the main event stream here.
        launcher.onOsChanged(curOS);
        curOS.init();
        ItemStateSync.assertMainThread();
        launcher.setContentView(curOS.getView());
        Logger.info(TAG, "os has been changed");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        managerMaster.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        managerMaster.forEach(WindowManagerService.class, WindowManagerService::onBackPressed);
    }

    @Override
    public void onCreate() {
        // The receiver is registered before the OS loads, and the host's onReady comes last, once
        // the OS and services exist.
        LetterDispatcher.register(launcher.getWindow().getContext(), receiver);
        loadOs();
        managerMaster.onCreate();
        launcher.onReady();
    }

    @Override
    public void onDestroy() {
        managerMaster.onDestroy();
        LetterDispatcher.unregister(launcher.getWindow().getContext(), receiver);
    }

    @Override
    public void onDispose() {
        managerMaster.onDispose();
    }

    @Override
    public void onLazyLoad() {
        managerMaster.onLazyLoad();
    }

    @Override
    public void onPause() {
        managerMaster.onPause();
    }

    @Override
    public void onResume() {
        managerMaster.onResume();
    }

    @Override
    public void onStart() {
        managerMaster.onStart();
    }

    @Override
    public void onWindowFocused() {
        managerMaster.onWindowFocused();
    }

    public void onWindowRemoved(int windowId) {
        motionEventAdapter.removeWindow(windowId);
    }

    public OsLayer os() {
        return curOS;
    }
}
