package com.google.firebase.firestore.pipeline;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A stage that adds named fields.
public class DefineStage extends Stage {
    private final List<AliasedExpression> fields;

    public DefineStage(List<AliasedExpression> fields) {
        super("define");
        this.fields = fields;
    }

    /** A named expression as a name-to-expression entry. */
    public static Map.Entry<String, Object> a(AliasedExpression expression) {
        return new AbstractMap.SimpleImmutableEntry<>(expression.alias, expression.expression);
    }

    @Override
    public List<MutableDocument> evaluate(EvaluationContext context, List<MutableDocument> input) {
        for (MutableDocument doc : input) {
            for (AliasedExpression field : fields) {
                doc.setField(field.alias, EvaluationContext.valueOf(field.expression, context, doc));
            }
        }
        return input;
    }
}
