package unnamed;

import java.util.concurrent.locks.ReentrantLock;

// The cached app items, changed only while lock is held.
public final class AppCacheStore {
    public final ReentrantLock lock = new ReentrantLock();
    public final ItemCounter counter;

    public AppCacheStore(ItemCounter counter) {
        this.counter = counter;
    }
}
