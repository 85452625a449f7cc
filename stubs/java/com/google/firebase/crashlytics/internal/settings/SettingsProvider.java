package com.google.firebase.crashlytics.internal.settings;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public interface SettingsProvider {
    Settings getSettingsSync();
}
