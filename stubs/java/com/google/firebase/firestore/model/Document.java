package com.google.firebase.firestore.model;

import java.util.Map;

import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public interface Document {
    DocumentKey getKey();

    long getVersion();

    boolean isFoundDocument();

    Map<String, Value> getData();

    /** Orders documents by key. */
    static int a(Document first, Document second) {
        return first.getKey().compareTo(second.getKey());
    }
}
