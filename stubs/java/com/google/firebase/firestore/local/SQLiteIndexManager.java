package com.google.firebase.firestore.local;

import android.database.Cursor;

import java.util.HashMap;
import java.util.TreeSet;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The field indexes.
public class SQLiteIndexManager {
    /** Row of an index-entries scan: keeps the document key of the entry. */
    public static void a(TreeSet<DocumentKey> result, FieldIndex index, DocumentKey start, Cursor row) {
        DocumentKey key = DocumentKey.fromPathString(row.getString(0));
        if (start == null || key.compareTo(start) > 0) {
            result.add(key);
        }
    }

    /** Row of the index-state scan: keeps the sequence number by index id. */
    public static void b(HashMap<Integer, Long> states, Cursor row) {
        states.put(row.getInt(0), row.getLong(1));
    }
}
