package com.google.firebase.firestore.pipeline;

import com.google.firebase.firestore.model.Document;
import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public final class StageKt {
    private StageKt() {
    }

    /** Orders two documents by the orderings in turn, then by key. */
    public static int a(Ordering[] orderings, com.google.firebase.firestore.pipeline.evaluation.EvaluationContext context,
            Document first, Document second) {
        for (Ordering ordering : orderings) {
            Value a = first.getData().get(ordering.field);
            Value b = second.getData().get(ordering.field);
            int c = (a == null ? Value.NULL : a).compareTo(b == null ? Value.NULL : b);
            if (c != 0) {
                return ordering.direction == Ordering.Direction.ASCENDING ? c : -c;
            }
        }
        return first.getKey().compareTo(second.getKey());
    }
}
