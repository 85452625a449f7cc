package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.atomic.AtomicBoolean;


// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public final class CrashlyticsTasks {
    private CrashlyticsTasks() {
    }

    /** Marks the race as decided by the first task to finish; true for that first task. */
    public static boolean a(Object source, AtomicBoolean decided, Object other, com.google.android.gms.tasks.Task task) {
        return decided.compareAndSet(false, true);
    }
}
