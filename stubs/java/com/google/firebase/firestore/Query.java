package com.google.firebase.firestore;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.EventManager;
import com.google.firebase.firestore.core.FieldFilter;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryListener;
import com.google.firebase.firestore.core.ViewSnapshot;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.internal.LocalTasks;
import com.google.firestore.v1.Value;


// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A query on the documents kept in
// memory; its results are the documents' data maps.
public class Query {
    final FirebaseFirestore firestore;
    final com.google.firebase.firestore.core.Query query;

    public Query(FirebaseFirestore firestore, com.google.firebase.firestore.core.Query query) {
        this.firestore = firestore;
        this.query = query;
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(firestore, query.filter(new FieldFilter(field, FieldFilter.Operator.EQUAL, Value.of(value))));
    }

    /** The data of every matching document. */
    public com.google.android.gms.tasks.Task get() {
        return LocalTasks.done(toData(firestore.getClient().query(query)));
    }

    static List<Map<String, Object>> toData(List<Document> documents) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Document doc : documents) {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map.Entry<String, Value> e : doc.getData().entrySet()) {
                data.put(e.getKey(), e.getValue().toJava());
            }
            list.add(data);
        }
        return list;
    }

    /** Starts listening to a query. */
    @SuppressWarnings("unchecked")
    public static QueryListener a(Query query, EventManager.ListenOptions options, AsyncEventListener listener,
            Activity activity, FirestoreClient client) {
        return client.listen(query.query, options, listener);
    }

    /** The data of a finished query task. */
    public static Object c(Query query, Object task) {
        return com.google.firebase.internal.LocalTasks.resultOf(task);
    }

    /** Hands a snapshot's data to a listener. */
    @SuppressWarnings("unchecked")
    public static void e(Query query, EventListener listener, ViewSnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null) {
            listener.onEvent(null, error);
        } else {
            listener.onEvent(toData(snapshot.getDocuments()), null);
        }
    }

    /** Stops a listener. */
    public static void f(AsyncEventListener listener, FirestoreClient client, QueryListener queryListener) {
        DocumentReference.a(listener, client, queryListener);
    }
}
