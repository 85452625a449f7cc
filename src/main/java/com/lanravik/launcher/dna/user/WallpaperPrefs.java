package com.lanravik.launcher.dna.user;

/** The wallpaper settings, a source of the backup; their values live in the shared settings file. */
public class WallpaperPrefs extends UserConfigBase {
    private static final WallpaperPrefs INSTANCE = new WallpaperPrefs();

    public static WallpaperPrefs getInstance() {
        return INSTANCE;
    }
}
