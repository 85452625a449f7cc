package com.google.firebase.firestore.local;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class MemoryLruReferenceDelegate {
    /** Counts one sequence number. */
    public static void a(long[] count, Long sequenceNumber) {
        count[0]++;
    }
}
