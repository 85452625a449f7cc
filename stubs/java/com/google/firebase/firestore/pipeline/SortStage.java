package com.google.firebase.firestore.pipeline;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext;
import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A stage that sorts documents.
public class SortStage extends Stage {
    private final Ordering[] orderings;

    public SortStage(Ordering... orderings) {
        super("sort");
        this.orderings = orderings;
    }

    /** An ordering as a Firestore value: its field and direction. */
    public static Value a(UserDataReader reader, Ordering ordering) {
        java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
        map.put("expression", ordering.field);
        map.put("direction", ordering.direction == Ordering.Direction.ASCENDING ? "ascending" : "descending");
        return reader.parse(map);
    }

    /** An ordering as text. */
    public static String b(Ordering ordering) {
        return ordering.field + " " + ordering.direction;
    }

    @Override
    public List<MutableDocument> evaluate(EvaluationContext context, List<MutableDocument> input) {
        List<MutableDocument> out = new ArrayList<>(input);
        out.sort((x, y) -> StageKt.a(orderings, context, x, y));
        return out;
    }
}
