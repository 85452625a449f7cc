package com.lanravik.launcher.dna.user;

/** The common settings, a source of the backup; their values live in the shared settings file. */
public class CommonPrefs extends UserConfigBase {
    private static final CommonPrefs INSTANCE = new CommonPrefs();

    public static CommonPrefs getInstance() {
        return INSTANCE;
    }
}
