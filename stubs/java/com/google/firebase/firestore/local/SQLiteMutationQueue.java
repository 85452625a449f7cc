package com.google.firebase.firestore.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class SQLiteMutationQueue {
    /** Row of a batch lookup: the batch's stored bytes. */
    public static byte[] d(SQLiteMutationQueue queue, Cursor row) {
        return row.getBlob(0);
    }

    /** Row of a batches scan: keeps each batch once. */
    public static void i(SQLiteMutationQueue queue, HashSet<Integer> seen, ArrayList<byte[]> batches, Cursor row) {
        int batchId = row.getInt(0);
        if (seen.add(batchId)) {
            batches.add(row.getBlob(1));
        }
    }
}
