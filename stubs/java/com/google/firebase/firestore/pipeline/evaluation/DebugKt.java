package com.google.firebase.firestore.pipeline.evaluation;

import java.util.List;

import com.google.firebase.firestore.model.MutableDocument;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. Texts for debugging.
public final class DebugKt {
    private DebugKt() {
    }

    public static String a(MutableDocument document) {
        return document.getKey() + " " + document.getData();
    }

    public static String b(List<?> args) {
        return String.valueOf(args);
    }
}
