package com.google.firebase.firestore.pipeline.evaluation;

import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. What a pipeline expression is
// evaluated against.
public class EvaluationContext {
    /** An expression ready to be evaluated on a document. */
    public interface Evaluator {
        Value evaluate(EvaluationContext context, MutableDocument document);
    }

    public final FirestoreClient client;

    public EvaluationContext(FirestoreClient client) {
        this.client = client;
    }

    /** The value of an argument: an evaluator's result on the document, or the argument itself. */
    public static Value valueOf(Object argument, EvaluationContext context, MutableDocument document) {
        if (argument instanceof Evaluator) {
            return ((Evaluator) argument).evaluate(context, document);
        }
        if (argument instanceof String && document != null && document.getField((String) argument) != null) {
            return document.getField((String) argument);
        }
        return Value.of(argument);
    }
}
