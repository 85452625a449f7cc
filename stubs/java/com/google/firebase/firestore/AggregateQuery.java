package com.google.firebase.firestore;

import unnamed.TaskCompleter;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A count over a query's documents.
public class AggregateQuery {
    private final Query query;

    public AggregateQuery(Query query) {
        this.query = query;
    }

    public long count() {
        return query.firestore.getClient().query(query.query).size();
    }

    /** Hands the count, or the failure, of a finished task to the completer. */
    public static Object a(AggregateQuery aggregate, TaskCompleter completer, com.google.android.gms.tasks.Task task) {
        com.google.android.gms.tasks.Task pending = (com.google.android.gms.tasks.Task) (Object) task;
        if (pending.getException() != null) {
            completer.setException(pending.getException());
        } else {
            completer.setResult(aggregate.count());
        }
        return null;
    }
}
