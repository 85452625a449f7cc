package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.internal.LocalTasks;


// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final FirestoreClient client = new FirestoreClient();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public FirestoreClient getClient() {
        return client;
    }

    /** A document, by its path ("collection/id/..."). */
    public DocumentReference document(String path) {
        return new DocumentReference(this, com.google.firebase.firestore.model.DocumentKey.fromPathString(path));
    }

    /** The documents of a collection, by its path. */
    public Query collection(String path) {
        return new Query(this, com.google.firebase.firestore.core.Query.atPath(ResourcePath.fromString(path)));
    }

    public Transaction newTransaction() {
        return new Transaction(new com.google.firebase.firestore.core.Transaction(client));
    }

    /** After the shutdown task: the client is stopped. */
    public static com.google.android.gms.tasks.Task b(FirebaseFirestore firestore, com.google.android.gms.tasks.Task shutdownTask) {
        firestore.client.terminate();
        return LocalTasks.done(null);
    }
}
