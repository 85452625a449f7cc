package com.google.firebase.firestore.local;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Set;

import com.google.firebase.firestore.core.QueryOrPipeline;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Function;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The cached remote documents.
public class SQLiteRemoteDocumentCache {
    /** Whether a document belongs in a query's result: it matches, or it has local changes. */
    public static Boolean a(QueryOrPipeline query, Set<DocumentKey> changedKeys, MutableDocument document) {
        return query.matches(document) || changedKeys.contains(document.getKey());
    }

    /** Row of a documents scan: keeps the document when the filter accepts it. */
    @SuppressWarnings("unchecked")
    public static void c(SQLiteRemoteDocumentCache cache, BackgroundQueue queue, HashMap<DocumentKey, MutableDocument> result,
            Function filter, Cursor row) {
        MutableDocument doc = read(row);
        Object keep = filter == null ? Boolean.TRUE : filter.apply(doc);
        if (Boolean.TRUE.equals(keep)) {
            synchronized (result) {
                result.put(doc.getKey(), doc);
            }
        }
    }

    /** Row of a documents scan: keeps the document. */
    public static void d(SQLiteRemoteDocumentCache cache, BackgroundQueue queue, HashMap<DocumentKey, MutableDocument> result,
            Cursor row) {
        c(cache, queue, result, null, row);
    }

    private static MutableDocument read(Cursor row) {
        MutableDocument doc = new MutableDocument(DocumentKey.fromPathString(row.getString(0)));
        if (row.getColumnCount() > 1) {
            doc.setReadTime(row.getLong(1));
        }
        return doc;
    }
}
