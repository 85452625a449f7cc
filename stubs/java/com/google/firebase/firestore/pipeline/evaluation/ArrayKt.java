package com.google.firebase.firestore.pipeline.evaluation;

import java.util.ArrayList;
import java.util.List;

import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. Array expressions: each factory
// (a to z) turns its arguments into an evaluator of one array operation.
public final class ArrayKt {
    private ArrayKt() {
    }

    private static List<Value> values(List<?> args, EvaluationContext context,
            com.google.firebase.firestore.model.MutableDocument document) {
        List<Value> values = new ArrayList<>();
        for (Object arg : args) {
            values.add(EvaluationContext.valueOf(arg, context, document));
        }
        return values;
    }

    /** array(...): the arguments as an array. */
    public static EvaluationContext.Evaluator a(List<?> args) {
        return (context, document) -> Value.of(new ArrayList<Object>(toJava(values(args, context, document))));
    }

    /** array_length(a). */
    public static EvaluationContext.Evaluator d(List<?> args) {
        return (context, document) -> Value.of((long) values(args, context, document).get(0).getArrayValue().size());
    }

    /** array_contains(a, v). */
    public static EvaluationContext.Evaluator e(List<?> args) {
        return (context, document) -> {
            List<Value> v = values(args, context, document);
            return Value.of(v.get(0).getArrayValue().contains(v.get(1)));
        };
    }

    /** array_contains_all(a, b). */
    public static EvaluationContext.Evaluator i(List<?> args) {
        return (context, document) -> {
            List<Value> v = values(args, context, document);
            return Value.of(v.get(0).getArrayValue().containsAll(v.get(1).getArrayValue()));
        };
    }

    /** array_contains_any(a, b). */
    public static EvaluationContext.Evaluator k(List<?> args) {
        return (context, document) -> {
            List<Value> v = values(args, context, document);
            for (Value item : v.get(1).getArrayValue()) {
                if (v.get(0).getArrayValue().contains(item)) {
                    return Value.of(true);
                }
            }
            return Value.of(false);
        };
    }

    /** array_concat(a, b, ...). */
    public static EvaluationContext.Evaluator l(List<?> args) {
        return (context, document) -> {
            List<Object> all = new ArrayList<>();
            for (Value v : values(args, context, document)) {
                all.addAll(toJava(v.getArrayValue()));
            }
            return Value.of(all);
        };
    }

    /** array_reverse(a). */
    public static EvaluationContext.Evaluator m(List<?> args) {
        return (context, document) -> {
            List<Object> items = toJava(values(args, context, document).get(0).getArrayValue());
            java.util.Collections.reverse(items);
            return Value.of(items);
        };
    }

    /** array_get(a, index). */
    public static EvaluationContext.Evaluator p(List<?> args) {
        return (context, document) -> {
            List<Value> v = values(args, context, document);
            List<Value> items = v.get(0).getArrayValue();
            int index = (int) v.get(1).getIntegerValue();
            if (index < 0) {
                index += items.size();
            }
            return index >= 0 && index < items.size() ? items.get(index) : Value.NULL;
        };
    }

    /** array_first(a). */
    public static EvaluationContext.Evaluator s(List<?> args) {
        return (context, document) -> {
            List<Value> items = values(args, context, document).get(0).getArrayValue();
            return items.isEmpty() ? Value.NULL : items.get(0);
        };
    }

    /** array_last(a). */
    public static EvaluationContext.Evaluator t(List<?> args) {
        return (context, document) -> {
            List<Value> items = values(args, context, document).get(0).getArrayValue();
            return items.isEmpty() ? Value.NULL : items.get(items.size() - 1);
        };
    }

    /** array_min(a). */
    public static EvaluationContext.Evaluator v(List<?> args) {
        return (context, document) -> {
            List<Value> items = values(args, context, document).get(0).getArrayValue();
            return items.isEmpty() ? Value.NULL : java.util.Collections.min(items);
        };
    }

    /** array_max(a). */
    public static EvaluationContext.Evaluator w(List<?> args) {
        return (context, document) -> {
            List<Value> items = values(args, context, document).get(0).getArrayValue();
            return items.isEmpty() ? Value.NULL : java.util.Collections.max(items);
        };
    }

    /** array_slice(a, offset, length). */
    public static EvaluationContext.Evaluator A(List<?> args) {
        return (context, document) -> {
            List<Value> v = values(args, context, document);
            List<Value> items = v.get(0).getArrayValue();
            int from = (int) Math.max(0, Math.min(items.size(), v.get(1).getIntegerValue()));
            int to = v.size() > 2 ? (int) Math.min(items.size(), from + v.get(2).getIntegerValue()) : items.size();
            return Value.of(toJava(items.subList(from, Math.max(from, to))));
        };
    }

    /** Orders two values. */
    public static int z(Value first, Value second) {
        return first.compareTo(second);
    }

    /** Orders two values, the other way round. */
    public static int r(Value first, Value second) {
        return second.compareTo(first);
    }

    private static List<Object> toJava(List<Value> values) {
        List<Object> list = new ArrayList<>();
        for (Value v : values) {
            list.add(v.toJava());
        }
        return list;
    }
}
