/*
 * Gives every instance built with the same name one shared ReentrantLock, kept in a static map
 * guarded by LOCK_POOL, plus an optional ProcessFileLock tracer for that name.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedReentrantLock {
    public static final LegacyRebuildHelper LOCK_POOL = new LegacyRebuildHelper(5);
    public static final LinkedHashMap namedLocks = new LinkedHashMap();
    public final ReentrantLock lock;
    public final ProcessFileLock tracer;

    public NamedReentrantLock(String name, boolean trace) {
        ReentrantLock lock;
        LegacyRebuildHelper poolLock = LOCK_POOL;
        // The lookup and the insert share one synchronized block, so two threads with a new name
        // can't create two locks.
        synchronized (poolLock) {
            LinkedHashMap namedLocks = NamedReentrantLock.namedLocks;
            lock = (ReentrantLock) namedLocks.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                namedLocks.put(name, lock);
            }
        }
        this.lock = lock;

        tracer = trace ? new ProcessFileLock(name) : null;
    }
}
