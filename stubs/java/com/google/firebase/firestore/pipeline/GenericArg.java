package com.google.firebase.firestore.pipeline;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. One argument of a raw stage.
public class GenericArg {
    public final Object value;

    public GenericArg(Object value) {
        this.value = value;
    }
}
