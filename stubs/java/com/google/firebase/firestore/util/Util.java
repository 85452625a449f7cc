package com.google.firebase.firestore.util;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public final class Util {
    private Util() {
    }

    /** A finished task's result; a failure is thrown (wrapped in an IOException when checked). */
    public static Object e(Object task) throws java.io.IOException {
        Exception error = com.google.firebase.internal.LocalTasks.exceptionOf(task);
        if (error instanceof java.io.IOException) {
            throw (java.io.IOException) error;
        } else if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        } else if (error != null) {
            throw new java.io.IOException(error);
        }
        return com.google.firebase.internal.LocalTasks.resultOf(task);
    }

    /** Compares two comparables of the same type. */
    @SuppressWarnings("unchecked")
    public static int a(Comparable first, Comparable second) {
        return first.compareTo(second);
    }
}
