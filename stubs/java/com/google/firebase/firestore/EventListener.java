package com.google.firebase.firestore;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
