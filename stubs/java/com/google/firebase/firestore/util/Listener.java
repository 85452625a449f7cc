package com.google.firebase.firestore.util;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public interface Listener<T> {
    void onValue(T value);
}
