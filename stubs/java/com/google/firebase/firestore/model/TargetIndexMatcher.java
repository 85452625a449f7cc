package com.google.firebase.firestore.model;

import com.google.firebase.firestore.core.FieldFilter;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public final class TargetIndexMatcher {
    private TargetIndexMatcher() {
    }

    /** Orders filters by field path. */
    public static int a(FieldFilter first, FieldFilter second) {
        return first.getField().compareTo(second.getField());
    }
}
