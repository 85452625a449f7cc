package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.bundle.BundleMetadata;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class SQLiteBundleCache {
    /** Row of a bundle lookup: the bundle's metadata. */
    public static BundleMetadata a(String bundleId, Cursor row) {
        return new BundleMetadata(bundleId, row.getInt(0), row.getLong(1));
    }

    /** Row of a named-query lookup: the query's name and read time. */
    public static String b(SQLiteBundleCache cache, String name, Cursor row) {
        return name + "@" + row.getLong(0);
    }
}
