package com.google.firebase.firestore.core;

import com.google.firebase.firestore.EventListener;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A listener on one query.
public class QueryListener {
    public final Query query;
    public final EventManager.ListenOptions options;
    public final EventListener<ViewSnapshot> listener;

    public QueryListener(Query query, EventManager.ListenOptions options, EventListener<ViewSnapshot> listener) {
        this.query = query;
        this.options = options;
        this.listener = listener;
    }

    public void onViewSnapshot(ViewSnapshot snapshot) {
        listener.onEvent(snapshot, null);
    }
}
