package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;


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
    public static com.google.android.gms.tasks.Task d(Runnable job, com.google.android.gms.tasks.Task task) {
        job.run();
        return task;
    }

    /**
     * After a task, a success step: a task that did not succeed is passed on as it finished,
     * otherwise the step's task follows from the result (a failing step gives a failed task).
     */
    public static Object e(Object step, Object task) {
        com.google.android.gms.tasks.Task finished = (com.google.android.gms.tasks.Task) task;
        if (!finished.isSuccessful()) {
            return finished;
        }
        try {
            return ((com.google.android.gms.tasks.SuccessContinuation) step).then(finished.getResult());
        } catch (Exception e) {
            return com.google.android.gms.tasks.Tasks.forException(e);
        }
    }

    /** How many workers were made. */
    public static int c() {
        return created;
    }
}
