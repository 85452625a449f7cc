package com.google.firebase.firestore.local;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. It removes nothing: the documents
// live only as long as the process.
public class LruGarbageCollector {
    /** Runs the collector now and then. */
    public static class GCScheduler {
        public final LruGarbageCollector collector;
        public int runs;

        public GCScheduler(LruGarbageCollector collector) {
            this.collector = collector;
        }

        /** One scheduled run. */
        public static void a(GCScheduler scheduler) {
            scheduler.runs++;
        }
    }

    /** Collects garbage; returns how many documents were removed. */
    public int collect() {
        return 0;
    }
}
