package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** The app cache's entries, changed only while lock is held. */
public final class AppCacheStore {
    public final ReentrantLock lock = new ReentrantLock();
    public final ItemCounter counter = new ItemCounter();
}
