package com.google.firebase.firestore.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. Jobs run one at a time, in order.
public class AsyncQueue {
    /** A job due at a time. */
    public static class DelayedTask {
        public final long targetTimeMs;
        public final Runnable job;

        public DelayedTask(long targetTimeMs, Runnable job) {
            this.targetTimeMs = targetTimeMs;
            this.job = job;
        }
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<?> enqueue(Runnable job) {
        return executor.submit(job);
    }

    /** Runs a job and hands back nothing (a Callable<Void> around it). */
    public static Void d(Runnable job) {
        job.run();
        return null;
    }

    /** Hands a finished task's result, or failure, to the completer. */
    public static Void g(unnamed.TaskCompleter completer, Object task) {
        Exception error = com.google.firebase.internal.LocalTasks.exceptionOf(task);
        if (error != null) {
            completer.setException(error);
        } else {
            completer.setResult(com.google.firebase.internal.LocalTasks.resultOf(task));
        }
        return null;
    }

    /** Orders delayed jobs by due time. */
    public static int a(DelayedTask first, DelayedTask second) {
        return Long.compare(first.targetTimeMs, second.targetTimeMs);
    }
}
