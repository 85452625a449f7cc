package com.lanravik.launcher.dna.user;

/** The search settings, a source of the backup; their values live in the shared settings file. */
public class SearchPrefs extends UserConfigBase {
    private static final SearchPrefs INSTANCE = new SearchPrefs();

    public static SearchPrefs getInstance() {
        return INSTANCE;
    }
}
