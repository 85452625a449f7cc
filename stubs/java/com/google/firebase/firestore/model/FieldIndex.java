package com.google.firebase.firestore.model;

import java.util.List;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. An index over fields of a
// collection group.
public final class FieldIndex {
    /** Where an index backfill got to: a read time and a document key. */
    public static final class IndexOffset {
        /** Orders documents by read time, then by key. */
        public static int a(MutableDocument first, MutableDocument second) {
            int c = Long.compare(first.getReadTime(), second.getReadTime());
            return c != 0 ? c : first.getKey().compareTo(second.getKey());
        }
    }

    public final int indexId;
    public final String collectionGroup;
    public final List<String> fieldPaths;

    public FieldIndex(int indexId, String collectionGroup, List<String> fieldPaths) {
        this.indexId = indexId;
        this.collectionGroup = collectionGroup;
        this.fieldPaths = fieldPaths;
    }

    /** Orders indexes by collection group, then by their fields. */
    public static int a(FieldIndex first, FieldIndex second) {
        int c = first.collectionGroup.compareTo(second.collectionGroup);
        if (c != 0) {
            return c;
        }
        for (int i = 0; i < Math.min(first.fieldPaths.size(), second.fieldPaths.size()); i++) {
            c = first.fieldPaths.get(i).compareTo(second.fieldPaths.get(i));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(first.fieldPaths.size(), second.fieldPaths.size());
    }
}
