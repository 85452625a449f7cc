package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.Document;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A query, or a pipeline used as one.
public class QueryOrPipeline {
    public final Query query;

    public QueryOrPipeline(Query query) {
        this.query = query;
    }

    public boolean matches(Document document) {
        return query.matches(document);
    }
}
