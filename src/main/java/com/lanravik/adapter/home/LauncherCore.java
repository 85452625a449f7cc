/*
 * Hosts the launcher screen as an activity and hands most of its work to the OsManager built by
 * the parent class. Lifecycle callbacks, back presses, activity results and the drag and manager
 * services are all forwarded to it. Touches either take normal view dispatch or go straight to the
 * OS manager, depending on how many views the content container holds when a gesture starts. A
 * home intent either sends the current OS home or acts as a back press, based on whether the main
 * event stream holds the OS layer.
 */
package com.lanravik.adapter.home;

import theme.ThemeColors;

import locator.ServiceLocator;

import launch.ComponentTarget;

import os.OsLayer;

import host.DragDropService;
import host.ManagerService;

import event.ContainerCache;
import event.Ref;

import scene.SceneNode;

import sync.ItemStateSync;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.dialog.CommonBottomDialog;
import com.lanravik.adapter.home.abs.AbsLauncher;
import com.lanravik.adapter.runtime.feature.impl.home.animation.HomeAnimationFeature;
import com.lanravik.adapter.ui.sys.FloatingSurfaceView;
import com.lanravik.core.utils.CoreInitializer;

public abstract class LauncherCore extends AbsLauncher {

    public ViewGroup contentContainer;
    public ServiceLocator runtime;
    public int childCountAtTouchDown;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The count is taken once per gesture, so the gesture keeps one route; with a dialog
            // view added (two children) every event of that gesture takes normal view dispatch.
            childCountAtTouchDown = childCountOfContent();
        }
        if (childCountAtTouchDown > 1) return super.dispatchTouchEvent(event);
        // Only the OS view is attached: touches go to the OS manager
        if (action == MotionEvent.ACTION_MOVE && childCountOfContent() > 1) return true;
        osManager.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public DragDropService getDragDropService() {
        return osManager.getDragDropService();
    }

    @Override
    public ManagerService getManagerService() {
        return osManager.getManagerService();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        osManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        osManager.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        runtime.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme colors and core setup run before super.onCreate, which builds osManager and the
        // event streams; osManager.onCreate must come after super because osManager is null until
        // then.
        ThemeColors.apply();
        CoreInitializer.init();
        super.onCreate(savedInstanceState);
        runtime = ServiceLocator.getInstance();
        // The content container is kept so global views can sit beside the OS view, and its child
        // count drives touch routing.
        contentContainer = getWindow().getDecorView().findViewById(android.R.id.content);
        osManager.onCreate();
    }

    @Override
    public void onDestroy() {
        // The parent's teardown (state sync release, dialog dismissal) runs first, then the OS
        // manager is destroyed and disposed.
        super.onDestroy();
        osManager.onDestroy();
        osManager.onDispose();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        FloatingSurfaceView.prepare();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            int flags = intent.getFlags();
            // Skipped when the activity was only brought to front
            if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
                Ref<Boolean> focused = new Ref<>(false);
                Ref<Boolean> osFound = new Ref<>(false);
                // The predicate returns false for each entry and serves only to visit the nodes,
                // which are the windows and, when no visible top window exists, the OS layer.
                getMainEventStream().filter(o -> {
                    SceneNode node = (SceneNode) ((ContainerCache) o).get();
                    if (!focused.get() && node.getView().hasFocus())
                        focused.set(true);
                    if (node instanceof OsLayer) osFound.set(true);
                    return false;
                });
                // With the OS among the nodes, home goes to the OS; otherwise the press is handled
                // like back, which OsManager passes to every window manager service.
                if (osFound.get()) {
                    os().goHome();
                } else {
                    onBackPressed();
                }
            }
            ComponentTarget target = ComponentTarget.fromIntent(intent);
            if (target != null) {
                HomeAnimationFeature feature = ServiceLocator.getInstance().getFeature(HomeAnimationFeature.class);
                feature.notifyFloatingSurface(this, target);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        osManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        osManager.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        osManager.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            osManager.onWindowFocused();
        }
    }

    @Override
    public OsLayer os() {
        return osManager.os();
    }

    @Override
    public void onOsChanged(OsLayer newOs) {
        mainEventStream.post(new ContainerCache(newOs));
    }

    @Override
    public void reloadOs() {
        // Dialogs are dismissed and the service locator reset before the new OS is built, and
        // padding is reapplied so the new OS view gets the last stored insets.
        CommonBottomDialog.dismissAll();
        ServiceLocator.getInstance().reset();
        osManager.loadOs();
        applyOsPadding();
    }

    @Override
    public void addGlobalView(View v) {
        ItemStateSync.assertMainThread();
        // Adding a view raises the child count that dispatchTouchEvent reads at each touch down,
        // moving later gestures to normal view dispatch.
        contentContainer.addView(v);
    }

    @Override
    public void removeGlobalView(View v) {
        ItemStateSync.assertMainThread();
        contentContainer.removeView(v);
    }

    public int childCountOfContent() {
        ItemStateSync.assertMainThread();
        return contentContainer.getChildCount();
    }

    @Override
    public void showDialog(CommonBottomDialog dialog) {
        dialog.show(contentContainer);
    }

    @Override
    public void onLazyLoad() {
        osManager.onLazyLoad();
    }
}
