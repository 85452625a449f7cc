package com.google.firebase.firestore.util;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public final class Util {
    private Util() {
    }

    /** Compares two comparables of the same type. */
    @SuppressWarnings("unchecked")
    public static int a(Comparable first, Comparable second) {
        return first.compareTo(second);
    }
}
