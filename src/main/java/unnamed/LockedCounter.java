/*
 * Holds a public mutable int count alongside a ReentrantLock that callers can hold while they
 * access it.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
    public int    count;
    public final ReentrantLock lock = new ReentrantLock();
}
