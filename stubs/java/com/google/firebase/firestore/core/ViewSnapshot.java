package com.google.firebase.firestore.core;

import java.util.List;

import com.google.firebase.firestore.model.Document;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The documents of a query at one
// moment.
public class ViewSnapshot {
    private final Query query;
    private final List<Document> documents;
    private final boolean fromCache;

    public ViewSnapshot(Query query, List<Document> documents, boolean fromCache) {
        this.query = query;
        this.documents = documents;
        this.fromCache = fromCache;
    }

    public Query getQuery() {
        return query;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
