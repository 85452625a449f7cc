/*
 * Bridges wallpaper theme changes to the event bus and applies the window theme on request.
 * onCreate wires a WallpaperTheme to this listener and builds a ThemeApplier for the host window.
 * Event 2 runs the applier. Theme callbacks are re-sent as event 0 when dark or event 1 when
 * light, with the seed color, which may be null, as data.
 */
package com.lanravik.adapter.home.manager.detail;

import host.HostActivity;

import android.content.Intent;

import com.lanravik.core.utils.ReceiverRegistry;
import com.lanravik.core.wallpaper.WallpaperTheme;

import com.lanravik.core.utils.Logger;

import base.BaseManager;

import theme.ThemeApplier;

public class ThemeManager extends BaseManager implements WallpaperTheme.ThemeListener {

    public WallpaperTheme wallpaperTheme;
    public ThemeApplier themeApplier;

    public ThemeManager(HostActivity context) {
        super(context);
    }

    @Override
    public void onCreate() {
        this.wallpaperTheme = new WallpaperTheme(host.getContext());
        this.wallpaperTheme.setListener(this);
        this.themeApplier = new ThemeApplier(host.getWindow());
        subscribeEvent(2);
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
        // Unregisters the receiver and stops listening so no theme callback arrives after the host
        // is destroyed.
        ReceiverRegistry.unregister(host.getWindow().getContext(), wallpaperTheme);
        wallpaperTheme.stopListening();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onEvent(int id, Object data) {
        if (id == 2) {
            Logger.d("APPLY_THEME");
            themeApplier.apply();
        }
    }

    @Override
    public void onThemeChanged(boolean isDarkMode, Integer seedColor) {
        // DeviceManager subscribes only to event 0, so light-mode colors reach AppManager but not
        // bar appearance.
        if (isDarkMode) {
            dispatchEvent(0, seedColor);
        } else {
            dispatchEvent(1, seedColor);
        }
    }

}
