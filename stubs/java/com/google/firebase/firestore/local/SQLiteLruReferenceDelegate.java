package com.google.firebase.firestore.local;

import android.database.Cursor;

import java.util.ArrayList;

import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.util.Consumer;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class SQLiteLruReferenceDelegate {
    /** Row of a sequence-number scan: hands the number on. */
    @SuppressWarnings("unchecked")
    public static void a(Consumer consumer, Cursor row) {
        consumer.accept(row.getLong(0));
    }

    /** Row of an orphan scan: keeps the path, counts it, and remembers it as the last one seen. */
    public static void b(SQLiteLruReferenceDelegate delegate, int[] count, ArrayList<ResourcePath> paths,
            ResourcePath[] last, Cursor row) {
        ResourcePath path = ResourcePath.fromString(row.getString(0));
        last[0] = path;
        paths.add(path);
        count[0]++;
    }
}
