// Kind 11 of SwitchRunnable2, moved out of it: another version's app-cache trim (removes counter items through ShrinkPredicate, a class of unclear test that this version lacks); nothing in this version builds kind 11 (`grep -rn "new SwitchRunnable2(" src`: literal kinds 2, 3, 5, 9, 12, 15, 19, 21, 22 and PrivateSpaceTask's 23 + kind), so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchRunnable2Kind11 {
            case 11: {
                AppCacheStore appCacheStore = (AppCacheStore)object;
                ReentrantLock lock = appCacheStore.lock;
                // Entries are removed only while the store's lock is held.
                lock.lock();
                try {
                    ItemCounter itemCounter = appCacheStore.counter;
                    ShrinkPredicate shrinkPredicate = new ShrinkPredicate(1);
                    itemCounter.items.removeIf(shrinkPredicate);
                } finally {
                    lock.unlock();
                }
                return;
            }
}
