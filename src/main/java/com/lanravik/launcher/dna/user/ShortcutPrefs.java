package com.lanravik.launcher.dna.user;

/** The shortcut settings, a source of the backup; their values live in the shared settings file. */
public class ShortcutPrefs extends UserConfigBase {
    private static final ShortcutPrefs INSTANCE = new ShortcutPrefs();

    public static ShortcutPrefs getInstance() {
        return INSTANCE;
    }
}
