package com.google.firebase.firestore.pipeline;

import java.util.List;

import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext;
import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A stage given by name and arguments;
// the local evaluator passes documents through it unchanged.
public class RawStage extends Stage {
    public RawStage(String name) {
        super(name);
    }

    /** An argument as a Firestore value. */
    public static Value a(UserDataReader reader, GenericArg arg) {
        return reader.parse(arg.value);
    }

    @Override
    public List<MutableDocument> evaluate(EvaluationContext context, List<MutableDocument> input) {
        return input;
    }
}
