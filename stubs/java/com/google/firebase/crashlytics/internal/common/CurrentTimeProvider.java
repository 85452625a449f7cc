package com.google.firebase.crashlytics.internal.common;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public interface CurrentTimeProvider {
    long getCurrentTimeMillis();
}
