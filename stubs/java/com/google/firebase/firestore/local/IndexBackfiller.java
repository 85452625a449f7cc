package com.google.firebase.firestore.local;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. No indexes are kept, so there is
// nothing to backfill.
public class IndexBackfiller {
    /** Runs the backfiller now and then. */
    public static class Scheduler {
        public final IndexBackfiller backfiller;
        public int runs;

        public Scheduler(IndexBackfiller backfiller) {
            this.backfiller = backfiller;
        }

        /** One scheduled run. */
        public static void a(Scheduler scheduler) {
            scheduler.runs++;
            IndexBackfiller.a(scheduler.backfiller);
        }
    }

    /** Backfills; returns how many documents were indexed. */
    public static Integer a(IndexBackfiller backfiller) {
        return 0;
    }
}
