package com.google.firebase.firestore.core;

import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A filter on one field.
public class FieldFilter {
    public enum Operator {
        LESS_THAN, LESS_THAN_OR_EQUAL, EQUAL, NOT_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, ARRAY_CONTAINS
    }

    private final String field;
    private final Operator operator;
    private final Value value;

    public FieldFilter(String field, Operator operator, Value value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public Operator getOperator() {
        return operator;
    }

    public Value getValue() {
        return value;
    }

    /** Whether a field value passes this filter. */
    public boolean matches(Value fieldValue) {
        if (fieldValue == null) {
            return operator == Operator.NOT_EQUAL;
        }
        if (operator == Operator.ARRAY_CONTAINS) {
            return fieldValue.getArrayValue().contains(value);
        }
        int c = fieldValue.compareTo(value);
        switch (operator) {
            case LESS_THAN:
                return c < 0;
            case LESS_THAN_OR_EQUAL:
                return c <= 0;
            case EQUAL:
                return c == 0;
            case NOT_EQUAL:
                return c != 0;
            case GREATER_THAN:
                return c > 0;
            default:
                return c >= 0;
        }
    }
}
