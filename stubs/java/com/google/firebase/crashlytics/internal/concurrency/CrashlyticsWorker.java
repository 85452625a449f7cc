package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.PendingTask;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. One worker runs its jobs one at a
// time on its own thread.
public class CrashlyticsWorker {
    private static volatile int created;

    private final ExecutorService executor;

    public CrashlyticsWorker(ExecutorService executor) {
        this.executor = executor;
        created++;
    }

    public CrashlyticsWorker() {
        this(Executors.newSingleThreadExecutor());
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Future<?> submit(Runnable job) {
        return executor.submit(job);
    }

    /** Runs a job after a task and passes the task on. */
    public static PendingTask d(Runnable job, PendingTask task) {
        job.run();
        return task;
    }

    /** After a task, a continuation step: the task is passed on as it finished. */
    public static Object e(Object step, Object task) {
        return task;
    }

    /** How many workers were made. */
    public static int c() {
        return created;
    }
}
