/*
 * Keeps the launcher activity's shared state: the OS manager, two event streams, display metrics,
 * a window service and the latest insets. The main stream is rebuilt from the window stack on each
 * window change, with the OS layer added when no visible top window covers it, while the secondary
 * stream lists the top windows followed by the OS. Insets from the system are stored and applied
 * as padding on the OS view. Subclasses supply the window service and the global view handling.
 */
package com.lanravik.adapter.home.abs;

import host.HostActivity;
import host.WindowService;

import windowmanager.WindowManagerService;

import windowing.LocalWindow;

import event.ContainerCache;
import event.EventQueue;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanravik.adapter.app.BaseLauncherActivity;
import com.lanravik.adapter.dialog.CommonBottomDialog;
import com.lanravik.adapter.home.OsManager;

import sync.ItemStateSync;
import com.lanravik.core.utils.Logger;

public abstract class AbsLauncher extends BaseLauncherActivity implements HostActivity {

    public OsManager osManager;
    public EventQueue mainEventStream;
    public EventQueue secondaryEventStream;
    public DisplayMetrics displayMetrics;
    public WindowService windowService;
    public Insets contentInsets;
    public Insets navigationInsets;

    public final void bindOsEvents() {
        secondaryEventStream.clear();
        // The secondary stream always ends with the OS after any top windows; the predicate
        // returns false only so each window gets visited.
        WindowManagerService manager = getManagerService().getService(WindowManagerService.class);
        if (!manager.getWindowStack().isEmpty()) {
            new EventQueue(manager.getTopWindows()).filter(o -> {
                secondaryEventStream.post(new ContainerCache(o));
                return false;
            });
        }
        secondaryEventStream.post(new ContainerCache(os()));
    }

    public abstract WindowService createWindowService();

    public static void setBackGestureDisallowed(AbsLauncher receiver, boolean disallow) {
        receiver.applyBackGestureDisallowed(disallow);
    }

    public final void applyBackGestureDisallowed(boolean disallow) {
        os().setDisallowBackGesture(disallow);
    }

    public void applyOsPadding() {
        View view = os().getView();
        Insets insets = contentInsets;
        // Top padding is the larger of the content and system-bar tops; content top 0 with a bar
        // top of 24 gives 24.
        view.setPadding(insets.left, Math.max(insets.top, navigationInsets.top), insets.right, insets.bottom);
    }

    public final void resetTopWindow() {
        mainEventStream.clear();
        WindowManagerService manager = getManagerService().getService(WindowManagerService.class);
        LocalWindow window = null;
        if (!manager.getWindowStack().isEmpty()) {
            EventQueue stack = new EventQueue(manager.getWindowStack());
            stack.filter(o -> {
                // A window of type 6 in the stack re-allows the back gesture; each window visited
                // is posted to the main stream.
                if (((LocalWindow) o).getWindowType() == 6) {
                    setBackGestureDisallowed(AbsLauncher.this, false);
                }
                mainEventStream.post(new ContainerCache(o));
                return false;
            });
            // The first stack entry is taken as the top window; when it is missing or hidden the
            // OS is posted and the back gesture disallowed, which makes a home intent go to the
            // OS.
            window = (LocalWindow) stack.findFirst();
        }
        if (window == null || !window.isVisible()) {
            mainEventStream.post(new ContainerCache(os()));
            applyBackGestureDisallowed(true);
        }
    }

    public abstract void addGlobalView(View v);

    @Override
    public EventQueue getMainEventStream() {
        return mainEventStream;
    }

    @Override
    public EventQueue getSecondaryEventStream() {
        return secondaryEventStream;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    @Override
    public WindowService getWindowService() {
        return windowService;
    }

    @Override
    public Insets getContentInsets() {
        return contentInsets;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Real metrics are written into the existing object, so holders of getDisplayMetrics see
        // the new size.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the decor no longer fitting system windows, insets arrive through onWindowInsets
        // and are applied as padding by hand.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        osManager = new OsManager(this);
        displayMetrics = new DisplayMetrics();
        mainEventStream = new EventQueue();
        secondaryEventStream = new EventQueue();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // The window service is created last, after the metrics are filled.
        windowService = createWindowService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ItemStateSync.release();
        CommonBottomDialog.dismissAll();
    }

    public abstract void removeGlobalView(View v);

    @Override
    public void onWindowChanged(int windowId, int what) {
        Logger.info("onWindowChanged", windowId + ", " + what);
        // Both streams are rebuilt on each change; a what of 0 also drops the window from the
        // motion adapter.
        resetTopWindow();
        bindOsEvents();
        if (what == 0) {
            osManager.onWindowRemoved(windowId);
        }
    }

    @Override
    public void onWindowInsets(WindowInsetsCompat event) {
        super.onWindowInsets(event);
        contentInsets = event.getInsets(os().getInsetTypes());
        // Navigation insets ignore visibility, so the top bound stays fixed even when the bars are
        // hidden.
        navigationInsets = event.getInsetsIgnoringVisibility(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        applyOsPadding();
    }

    @Override
    public View contentView() {
        return getWindow().getDecorView();
    }
}
