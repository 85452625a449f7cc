/*
 * Keeps the window's system bars transparent and chooses their light or dark appearance from
 * events. Event 0 carries a color whose luminance sets lightBars. Event 3 carries a
 * PostWindowInset request to show, hide, or force light or dark bars. The latest request stays in
 * pendingInset, and refreshInsets replays it when the window gains focus or resumes, through a 250
 * ms debounced task. updateInsetState always writes one lightBars value to both the status bar and
 * the navigation bar.
 */
package com.lanravik.adapter.home.manager.detail;

import host.HostActivity;

import insets.InputEvent;
import insets.InsetController;
import insets.MessageHelper;

import android.content.Intent;
import android.graphics.Color;
import android.view.Window;

import com.lanravik.core.post.detail.inset.PostWindowInset;

import sync.ItemStateSync;

import com.lanravik.core.utils.ColorUtil;

import base.BaseManager;

public class DeviceManager extends BaseManager {

    public Window window;
    public InsetController insetController;
    public boolean lightBars;
    public PostWindowInset pendingInset;
    /**
     * Built once, so scheduleRefresh can cancel and repost the same Runnable instance.
     */
    public final Runnable refreshTask;

    public DeviceManager(HostActivity context) {
        super(context);
        this.window = context.getWindow();
        this.refreshTask = this::refreshInsets;
    }

    @Override
    public void onCreate() {
        clearSystemBarColors();
        this.insetController = MessageHelper.getInsetsController(window, window.getDecorView());
        insetController.setBarsBehavior(2);
        subscribeEvent(0);
        subscribeEvent(3);
    }

    @Override
    public void onStart() {

    }

    public void clearSystemBarColors() {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onWindowFocused() {
        scheduleRefresh();
    }

    @Override
    public void onResume() {
        scheduleRefresh();
    }

    public void applyInset(int type) {
        insetController.hide(type);
    }

    public void setInsetFlags(int flags) {
        insetController.show(flags);
    }

    @Override
    public void onEvent(int id, Object data) {
        // Fails fast unless the call is on the main thread, before any controller call.
        ItemStateSync.checkMainThread();

        switch (id) {
            case 0 -> {
                Integer color = (Integer) data;
                // a newer color replaces a stored light or dark request
                if (pendingInset != null
                        && (pendingInset.insetAction == 2 || pendingInset.insetAction == 3)) {
                    pendingInset = null;
                }
                // a bright color asks for light-appearance system bars
                this.lightBars = color != null
                        && ColorUtil.calculateLuminance(color) > 0.5;
                // When a show or hide request (action 0 or 1) is kept, refreshInsets replays it
                // and returns without touching appearance, so the updateInsetState below applies
                // the new lightBars. For example, a luminance of 0.8 gives lightBars true, while
                // exactly 0.5 or a null color gives false.
                refreshInsets();
                updateInsetState();
            }
            case 3 -> {
                // Stored before acting, so later refreshes replay the same request. An action
                // outside 0 to 3 is stored but changes nothing.
                pendingInset = (PostWindowInset) data;
                if (pendingInset.insetAction == 0) {
                    setInsetFlags(pendingInset.insetType);
                } else if (pendingInset.insetAction == 1) {
                    applyInset(pendingInset.insetType);
                } else if (pendingInset.insetAction == 3) {
                    this.lightBars = false;
                    updateInsetState();
                } else if (pendingInset.insetAction == 2) {
                    this.lightBars = true;
                    updateInsetState();
                }
            }
        }
    }

    public final void updateInsetState() {
        insetController.setLightNavigationBars(lightBars);
        insetController.setLightStatusBars(lightBars);
    }

    public final void scheduleRefresh() {
        // Cancelling first means focus and resume arriving within 250 ms of each other produce one
        // refresh, 250 ms after the later call.
        ItemStateSync.cancel(refreshTask);
        ItemStateSync.postDelayed(refreshTask, 250L);
    }

    public final void refreshInsets() {
        // Skips work until onCreate has created the controller.
        if (insetController == null) return;

        // A stored request wins over the default: it is replayed instead of showing both bars, so
        // a hidden bar stays hidden after a resume.
        if (pendingInset != null) {
            onEvent(3, pendingInset);
            return;
        }
        insetController.show(
                InputEvent.Type.statusBars()
                        | InputEvent.Type.navigationBars()
        );
        updateInsetState();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onLazyLoad() {

    }
}
