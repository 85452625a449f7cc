package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.CountDownLatch;


// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public final class Utils {
    private Utils() {
    }

    /** Releases the latch once the task is done; returns nothing. */
    public static Object a(CountDownLatch latch, com.google.android.gms.tasks.Task task) {
        latch.countDown();
        return null;
    }
}
