package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Phaser;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A queue that runs jobs in the
// background; drain() waits for all of them.
public class BackgroundQueue implements Executor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private final Phaser pending = new Phaser(1);

    @Override
    public void execute(Runnable job) {
        pending.register();
        POOL.execute(() -> {
            try {
                job.run();
            } finally {
                pending.arriveAndDeregister();
            }
        });
    }

    /** Waits for every job handed in so far. */
    public void drain() {
        pending.arriveAndAwaitAdvance();
    }
}
