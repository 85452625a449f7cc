package com.lanravik.launcher.dna.user;

/** The notification settings, a source of the backup; their values live in the shared settings file. */
public class NotificationPrefs extends UserConfigBase {
    private static final NotificationPrefs INSTANCE = new NotificationPrefs();

    public static NotificationPrefs getInstance() {
        return INSTANCE;
    }
}
