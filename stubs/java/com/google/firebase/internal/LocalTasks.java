package com.google.firebase.internal;

import unnamed.ColorStateListLoader;
import unnamed.PendingTask;
import unnamed.TaskResult;

// Part of the local Firebase stand-ins: their work finishes at once, so each task they hand out
// is already complete. Tasks are made by the program's own task helper.
public final class LocalTasks {
    private LocalTasks() {
    }

    /** The result of a finished task of the program's, or null when it has none. */
    public static Object resultOf(Object task) {
        return task instanceof PendingTask ? ((PendingTask) task).getResult() : null;
    }

    /** The failure of a finished task of the program's, or null when it succeeded. */
    public static Exception exceptionOf(Object task) {
        return task instanceof PendingTask ? ((PendingTask) task).getException() : null;
    }

    /** A task that is already complete with this result. */
    public static TaskResult result(Object value) {
        return ColorStateListLoader.forResult(value);
    }

    /** The same, typed as the program's task base class. */
    public static PendingTask done(Object value) {
        return (PendingTask) (Object) ColorStateListLoader.forResult(value);
    }

    /** A task that already failed with this exception. */
    public static PendingTask failed(Exception exception) {
        return (PendingTask) (Object) ColorStateListLoader.forException(exception);
    }

    /** The same, typed as the program's task result. */
    public static TaskResult failedResult(Exception exception) {
        return ColorStateListLoader.forException(exception);
    }
}
