package com.google.firebase.firestore.local;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. Under this short name it collects
// the rows of a schema migration step: document paths and their read times.
public final class j {
    public final List<String> paths = new ArrayList<>();
    public final List<Long> readTimes = new ArrayList<>();
}
