package com.google.firebase.internal;


// Part of the local Firebase stand-ins: their work finishes at once, so each task they hand out
// is already complete. Tasks are the Play services task library's (Tasks.forResult/forException).
public final class LocalTasks {
    private LocalTasks() {
    }

    /** The result of a finished task (its failure is thrown), or null for a non-task. */
    public static Object resultOf(Object task) {
        return task instanceof com.google.android.gms.tasks.Task ? ((com.google.android.gms.tasks.Task) task).getResult() : null;
    }

    /** The failure of a finished task, or null when it succeeded. */
    public static Exception exceptionOf(Object task) {
        return task instanceof com.google.android.gms.tasks.Task ? ((com.google.android.gms.tasks.Task) task).getException() : null;
    }

    /** A task that is already complete with this result. */
    public static com.google.android.gms.tasks.Task result(Object value) {
        return com.google.android.gms.tasks.Tasks.forResult(value);
    }

    /** The same as result. */
    public static com.google.android.gms.tasks.Task done(Object value) {
        return com.google.android.gms.tasks.Tasks.forResult(value);
    }

    /** A task that already failed with this exception. */
    public static com.google.android.gms.tasks.Task failed(Exception exception) {
        return com.google.android.gms.tasks.Tasks.forException(exception);
    }

    /** The same as failed. */
    public static com.google.android.gms.tasks.Task failedResult(Exception exception) {
        return com.google.android.gms.tasks.Tasks.forException(exception);
    }
}
