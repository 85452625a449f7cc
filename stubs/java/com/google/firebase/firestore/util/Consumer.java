package com.google.firebase.firestore.util;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public interface Consumer<T> {
    void accept(T value);
}
