package com.google.firebase.firestore.pipeline.evaluation;

import java.util.List;

import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. Generic expressions.
public final class GenericsKt {
    private GenericsKt() {
    }

    /** equal(a, b). */
    public static EvaluationContext.Evaluator a(List<?> args) {
        return (context, document) -> Value.of(EvaluationContext.valueOf(args.get(0), context, document)
                .equals(EvaluationContext.valueOf(args.get(1), context, document)));
    }
}
