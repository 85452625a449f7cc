package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {
    }

    /** Orders report files by name. */
    public static int c(File first, File second) {
        return first.getName().compareTo(second.getName());
    }

    /** Orders report files newest first. */
    public static int d(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
