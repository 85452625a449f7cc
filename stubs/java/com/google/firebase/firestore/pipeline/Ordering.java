package com.google.firebase.firestore.pipeline;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A sort key: a field and a direction.
public class Ordering {
    public enum Direction {
        ASCENDING, DESCENDING
    }

    public final String field;
    public final Direction direction;

    public Ordering(String field, Direction direction) {
        this.field = field;
        this.direction = direction;
    }
}
