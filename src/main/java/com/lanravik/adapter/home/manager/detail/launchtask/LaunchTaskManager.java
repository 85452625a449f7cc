/*
 * Tracks whether the deferred UI work ran after launch. onLazyLoad marks completion and sends a
 * LaunchReport. In debug builds, a check 60 seconds after onCreate throws if onLazyLoad has not
 * yet run.
 */
package com.lanravik.adapter.home.manager.detail.launchtask;

import host.HostActivity;

import android.content.Intent;

import unnamed.CoreApplication;

import report.LaunchReport;

import base.BaseManager;

import sync.ItemStateSync;

public class LaunchTaskManager extends BaseManager {

    public boolean uiTaskCompleted = false;

    public LaunchTaskManager(HostActivity context) {
        super(context);
    }

    @Override
    public void onCreate() {
        if (CoreApplication.getInstance().isDebug())
            ItemStateSync.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // Throwing makes a missing onLazyLoad call surface as a crash in debug builds
                    // instead of passing unnoticed.
                    if (!uiTaskCompleted) {
                        throw new RuntimeException("check OS#onUiTaskCompleted");
                    }
                }
            }, 60000L);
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

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onLazyLoad() {
        // Set before reporting, so the debug check sees completion even if the report throws.
        uiTaskCompleted = true;
        new LaunchReport().report();
    }

    @Override
    public void onEvent(int id, Object data) {

    }
}
