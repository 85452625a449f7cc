package com.google.firebase.firestore.pipeline;

import java.util.List;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. One stage of a pipeline.
public abstract class Stage {
    public final String name;

    protected Stage(String name) {
        this.name = name;
    }

    /** Runs the stage over documents. */
    public abstract List<com.google.firebase.firestore.model.MutableDocument> evaluate(
            com.google.firebase.firestore.pipeline.evaluation.EvaluationContext context,
            List<com.google.firebase.firestore.model.MutableDocument> input);
}
