package com.google.firebase.firestore;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.EventManager;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryListener;
import com.google.firebase.firestore.core.ViewSnapshot;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.internal.LocalTasks;


// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. One document: set() writes it,
// get() reads it back, and listeners hear each change.
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final DocumentKey key;

    public DocumentReference(FirebaseFirestore firestore, DocumentKey key) {
        this.firestore = firestore;
        this.key = key;
    }

    public DocumentKey getKey() {
        return key;
    }

    public String getPath() {
        return key.getPath().canonicalString();
    }

    public com.google.android.gms.tasks.Task set(Map<String, Object> data) {
        firestore.getClient().write(key, data);
        return LocalTasks.done(null);
    }

    /** The document's data, or null when it does not exist. */
    public com.google.android.gms.tasks.Task get() {
        return LocalTasks.done(firestore.getClient().read(key));
    }

    public com.google.android.gms.tasks.Task delete() {
        firestore.getClient().delete(key);
        return LocalTasks.done(null);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<Map<String, Object>> listener) {
        final AsyncEventListener<ViewSnapshot> async = new AsyncEventListener<>(executor,
                (snapshot, error) -> listener.onEvent(firestore.getClient().read(key), error));
        final FirestoreClient client = firestore.getClient();
        final QueryListener queryListener = client.listen(
                com.google.firebase.firestore.core.Query.atPath(key.getPath()), new EventManager.ListenOptions(), async);
        return () -> a(async, client, queryListener);
    }

    /** Stops a listener. */
    public static void a(AsyncEventListener listener, FirestoreClient client, QueryListener queryListener) {
        listener.mute();
        client.stopListening(queryListener);
    }

    /** Starts listening to a query for an activity's life (or until removed). */
    @SuppressWarnings("unchecked")
    public static QueryListener c(com.google.firebase.firestore.core.Query query, EventManager.ListenOptions options,
            AsyncEventListener listener, Activity activity, FirestoreClient client) {
        return client.listen(query, options, listener);
    }

    /** Hands a snapshot of this document to a listener. */
    @SuppressWarnings("unchecked")
    public static void d(DocumentReference reference, EventListener listener, ViewSnapshot snapshot,
            FirebaseFirestoreException error) {
        if (error != null) {
            listener.onEvent(null, error);
            return;
        }
        listener.onEvent(reference.firestore.getClient().read(reference.key), null);
    }

    /** The documents of a lookup, found in the client. */
    public static List<Document> e(List<DocumentKey> keys, FirestoreClient client) {
        return lookup(keys, client);
    }

    /** The same, for a second kind of lookup. */
    public static List<Document> f(List<DocumentKey> keys, FirestoreClient client) {
        return lookup(keys, client);
    }

    /** The same, for a third kind of lookup. */
    public static List<Document> g(List<DocumentKey> keys, FirestoreClient client) {
        return lookup(keys, client);
    }

    private static List<Document> lookup(List<DocumentKey> keys, FirestoreClient client) {
        List<Document> found = new java.util.ArrayList<>();
        for (DocumentKey k : keys) {
            found.addAll(client.query(com.google.firebase.firestore.core.Query.atPath(k.getPath())));
        }
        return found;
    }
}
