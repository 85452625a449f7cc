/*
 * Non-reentrant try-lock on a LockableResource's state: acquire moves state from 0 to -1 under the
 * resource's monitor, and release resets it to 0.
 */
package unnamed;

public final class LockStateHandler extends EmptyIterators {

    @Override
    public final boolean tryAcquire(LockableResource lock) {
        synchronized (lock) {
            if (lock.state != 0) {
                // Any nonzero state fails at once, even for the thread that already acquired it.
                return false;
            }

            lock.state = -1;
            return true;
        }
    }

    @Override
    public final void release(LockableResource lock) {
        synchronized (lock) {
            lock.state = 0;
        }
    }
}
