package com.google.firebase.firestore.local;

import android.database.Cursor;

import java.util.HashSet;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class SQLiteOverlayMigrationManager {
    /** Row of the users scan: keeps the user id. */
    public static void b(HashSet<String> users, Cursor row) {
        users.add(row.getString(0));
    }

    /** Row of the pending-migration check: a row means a migration is pending. */
    public static void c(Boolean[] pending, Cursor row) {
        pending[0] = Boolean.TRUE;
    }
}
