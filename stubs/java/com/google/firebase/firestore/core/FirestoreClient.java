package com.google.firebase.firestore.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firestore.v1.Value;

import unnamed.TaskCompleter;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The client holds the documents and
// the query listeners, and tells listeners of every change.
public class FirestoreClient {
    private final TreeMap<DocumentKey, MutableDocument> documents = new TreeMap<>();
    private final List<QueryListener> listeners = new ArrayList<>();
    private long version;
    private volatile User user = User.UNAUTHENTICATED;
    private volatile boolean terminated;

    public synchronized Map<String, Object> read(DocumentKey key) {
        MutableDocument doc = documents.get(key);
        if (doc == null || !doc.isFoundDocument()) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, Value> e : doc.getData().entrySet()) {
            data.put(e.getKey(), e.getValue().toJava());
        }
        return data;
    }

    public void write(DocumentKey key, Map<String, Object> data) {
        Map<String, Value> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            values.put(e.getKey(), Value.of(e.getValue()));
        }
        synchronized (this) {
            documents.put(key, new MutableDocument(key).convertToFoundDocument(++version, values)
                    .setReadTime(System.currentTimeMillis()));
        }
        notifyListeners();
    }

    public void delete(DocumentKey key) {
        synchronized (this) {
            documents.remove(key);
            version++;
        }
        notifyListeners();
    }

    public synchronized List<Document> query(Query query) {
        List<Document> result = new ArrayList<>();
        for (MutableDocument doc : documents.values()) {
            if (query.matches(doc)) {
                result.add(doc);
            }
        }
        return result;
    }

    public QueryListener listen(Query query, EventManager.ListenOptions options,
            com.google.firebase.firestore.EventListener<ViewSnapshot> listener) {
        QueryListener queryListener = new QueryListener(query, options, listener);
        synchronized (this) {
            listeners.add(queryListener);
        }
        queryListener.onViewSnapshot(new ViewSnapshot(query, query(query), false));
        return queryListener;
    }

    public synchronized void stopListening(QueryListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        List<QueryListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (QueryListener listener : current) {
            listener.onViewSnapshot(new ViewSnapshot(listener.query, query(listener.query), false));
        }
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void terminate() {
        terminated = true;
    }

    public User getUser() {
        return user;
    }

    /** Sets up the client for its first user. */
    public static void a(FirestoreClient client, AtomicBoolean initialized, TaskCompleter firstUser, AsyncQueue queue,
            User newUser) {
        client.user = newUser;
        if (initialized.compareAndSet(false, true)) {
            firstUser.trySetResult(newUser);
        }
    }

    /** Hands a result map to the completer. */
    public static void c(TaskCompleter completer, Map<String, Object> result) {
        completer.setResult(result);
    }

    /** Hands a failure to the completer. */
    public static void f(TaskCompleter completer, Exception exception) {
        completer.setException(exception);
    }

    /** The value of a finished task. */
    public static Object g(com.google.android.gms.tasks.Task task) {
        return ((com.google.android.gms.tasks.Task) (Object) task).getResult();
    }

    /** Logs a message of the client. */
    public static void k(String message) {
        Log.d("FirestoreClient", message);
    }
}
