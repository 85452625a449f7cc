package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.atomic.AtomicInteger;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. Counts the on-demand exception reports that were recorded and dropped.
public final class OnDemandCounter {
    private final AtomicInteger recordedOnDemandExceptions = new AtomicInteger();
    private final AtomicInteger droppedOnDemandExceptions = new AtomicInteger();

    public void incrementRecordedOnDemandExceptions() {
        recordedOnDemandExceptions.getAndIncrement();
    }

    public void incrementDroppedOnDemandExceptions() {
        droppedOnDemandExceptions.getAndIncrement();
    }

    public int getRecordedOnDemandExceptions() {
        return recordedOnDemandExceptions.get();
    }

    public int getDroppedOnDemandExceptions() {
        return droppedOnDemandExceptions.get();
    }

    public void resetDroppedOnDemandExceptions() {
        droppedOnDemandExceptions.set(0);
    }
}
