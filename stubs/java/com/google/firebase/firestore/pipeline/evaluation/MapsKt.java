package com.google.firebase.firestore.pipeline.evaluation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. Map expressions.
public final class MapsKt {
    private MapsKt() {
    }

    /** map(key1, value1, key2, value2, ...). */
    public static EvaluationContext.Evaluator b(List<?> args) {
        return (context, document) -> {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i + 1 < args.size(); i += 2) {
                map.put(EvaluationContext.valueOf(args.get(i), context, document).getStringValue(),
                        EvaluationContext.valueOf(args.get(i + 1), context, document).toJava());
            }
            return Value.of(map);
        };
    }
}
