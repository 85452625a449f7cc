package com.lanravik.launcher.base.wallpaper;

/**
 * A screen that shows the wallpaper's colour (registered with WallPagerHelper.registerListener):
 * told when the wallpaper changed, with its cached colour (0 until it is read again).
 */
public interface AppChangeCallback {
    void onWallpaperChanged(int color);

    default void onWallpaperReset(int color) {
    }

    default void onWallpaperColorChanged(int color) {
    }
}
