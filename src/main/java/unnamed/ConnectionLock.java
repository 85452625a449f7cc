package unnamed;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The locks taken while a database connection is opened: one lock per database name for the
 * threads of this process, and, when asked for, a file lock for other processes.
 */
public final class ConnectionLock {
    public static final HashMap<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();

    public final ReentrantLock threadLock;
    public final ProcessFileLock processLock;

    public ConnectionLock(String name, boolean lockProcess) {
        synchronized (THREAD_LOCKS) {
            ReentrantLock lock = THREAD_LOCKS.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                THREAD_LOCKS.put(name, lock);
            }
            this.threadLock = lock;
        }
        this.processLock = lockProcess ? new ProcessFileLock(name) : null;
    }
}
