package com.google.firebase.crashlytics.internal.settings;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. Crashlytics settings: when they
// expire and whether reports are collected.
public class Settings {
    public final long expiresAtMillis;
    public final boolean collectReports;

    public Settings(long expiresAtMillis, boolean collectReports) {
        this.expiresAtMillis = expiresAtMillis;
        this.collectReports = collectReports;
    }

    public boolean isExpired(long nowMillis) {
        return expiresAtMillis < nowMillis;
    }
}
