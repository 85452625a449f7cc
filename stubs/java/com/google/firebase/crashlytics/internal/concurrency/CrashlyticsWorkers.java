package com.google.firebase.crashlytics.internal.concurrency;

import android.os.Looper;
import android.util.Log;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The workers for general jobs, disk
// writes and network jobs.
public class CrashlyticsWorkers {
    public final CrashlyticsWorker common = new CrashlyticsWorker();
    public final CrashlyticsWorker diskWrite = new CrashlyticsWorker();
    public final CrashlyticsWorker network = new CrashlyticsWorker();

    /** Warns when blocking work runs on the main thread. */
    public static boolean checkBlockingThread() {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        if (onMain) {
            Log.w("FirebaseCrashlytics", "Blocking work on the main thread");
        }
        return !onMain;
    }
}
