package com.lanravik.launcher.dna.user;

/** The home page settings, a source of the backup; their values live in the shared settings file. */
public class HomePrefs extends UserConfigBase {
    private static final HomePrefs INSTANCE = new HomePrefs();

    public static HomePrefs getInstance() {
        return INSTANCE;
    }
}
