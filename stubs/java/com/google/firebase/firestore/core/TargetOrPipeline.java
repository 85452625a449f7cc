package com.google.firebase.firestore.core;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. What a listen target watches.
public class TargetOrPipeline {
    public final Query query;

    public TargetOrPipeline(Query query) {
        this.query = query;
    }

    public String canonicalId() {
        return query.toString();
    }
}
