package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** A lock shared by key, with the number of threads that hold or wait for it. */
public final class LockEntry {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
    public int interestedThreads;
}
