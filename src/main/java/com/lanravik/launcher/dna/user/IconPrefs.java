package com.lanravik.launcher.dna.user;

/** The icon settings, a source of the backup; their values live in the shared settings file. */
public class IconPrefs extends UserConfigBase {
    private static final IconPrefs INSTANCE = new IconPrefs();

    public static IconPrefs getInstance() {
        return INSTANCE;
    }
}
