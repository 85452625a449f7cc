package com.google.firebase.crashlytics.internal.common;

import android.os.Process;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. A runnable that runs its work at
// background thread priority.
public abstract class BackgroundPriorityRunnable implements Runnable {
    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        onRun();
    }

    protected abstract void onRun();
}
