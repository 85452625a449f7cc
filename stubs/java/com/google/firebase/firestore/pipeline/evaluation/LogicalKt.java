package com.google.firebase.firestore.pipeline.evaluation;

import java.util.List;

import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. Logical expressions.
public final class LogicalKt {
    private LogicalKt() {
    }

    /** and(...). */
    public static EvaluationContext.Evaluator e(List<?> args) {
        return (context, document) -> {
            for (Object arg : args) {
                if (!EvaluationContext.valueOf(arg, context, document).getBooleanValue()) {
                    return Value.of(false);
                }
            }
            return Value.of(true);
        };
    }

    /** or(...). */
    public static EvaluationContext.Evaluator f(List<?> args) {
        return (context, document) -> {
            for (Object arg : args) {
                if (EvaluationContext.valueOf(arg, context, document).getBooleanValue()) {
                    return Value.of(true);
                }
            }
            return Value.of(false);
        };
    }

    /** xor(...). */
    public static EvaluationContext.Evaluator g(List<?> args) {
        return (context, document) -> {
            boolean result = false;
            for (Object arg : args) {
                result ^= EvaluationContext.valueOf(arg, context, document).getBooleanValue();
            }
            return Value.of(result);
        };
    }

    /** not(a). */
    public static EvaluationContext.Evaluator h(List<?> args) {
        return (context, document) -> Value.of(!EvaluationContext.valueOf(args.get(0), context, document).getBooleanValue());
    }
}
