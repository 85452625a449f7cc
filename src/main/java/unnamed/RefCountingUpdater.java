/*
 * Updates a Holder2 while holding the holder's own monitor. assignSetIfAbsent installs a set only
 * when values is still null. decrementCount lowers remaining by one and returns the new count that
 * it read under the same lock.
 */
package unnamed;

import java.util.Set;

public final class RefCountingUpdater extends Callback3 {
    @Override // unnamed.Callback3
    public final void assignSetIfAbsent(Holder2 holder2, Set set) {
        // Locking on holder2 makes the null check and the assignment one step, so among concurrent
        // callers only the first set is kept.
        synchronized (holder2) {
            if (holder2.values == null) {
                holder2.values = set;
            }
        }
    }

    @Override // unnamed.Callback3
    public final int decrementCount(Holder2 holder2) {
        int i;
        synchronized (holder2) {
            i = holder2.remaining - 1;
            holder2.remaining = i;
        }
        return i;
    }
}
