/*
 * Lock-free FIFO of Runnables, built as a chain of TaskQueueCore segments; the queue itself holds
 * only a reference to the current segment. addTask, removeFirst and close each read that reference
 * and try the operation on the segment. When the segment can go no further, they swing the
 * reference to segment.next() with a compare-and-swap and retry; a failed swap that finds the
 * reference already moved simply retries on the newer segment. size reads only the current
 * segment's packed state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public class ConcurrentTaskQueue
{

    /**
     * Current segment; after construction it is read and replaced only through Unsafe at
     * CUR_OFFSET, with volatile semantics.
     */
    private volatile Object _cur$volatile;


    public ConcurrentTaskQueue() {

        // Starts with one segment built from (8, false).
        this._cur$volatile = new TaskQueueCore(8, false);
    }


    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConcurrentTaskQueue.class, Object.class, "_cur$volatile");
    public static final long CUR_OFFSET;

    static {
        try {
            // Resolved once so every volatile read and CAS can name the field by offset; any
            // failure is rethrown unchanged and class initialization fails.
            CUR_OFFSET = UnsafeAtomicHelper.UNSAFE.objectFieldOffset(ConcurrentTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable e) {
            throw rethrowUndeclared(e);
        }
    }

    public final boolean addTask(Runnable element) {
        while (true) {
            Object cur = UnsafeAtomicHelper.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            {
                TaskQueueCore taskQueueCore = (TaskQueueCore) cur;
                // 0 means stored and 2 means closed; 1 means this segment can't take the element,
                // so the loop installs next() and tries again. Any other value just retries on the
                // re-read segment.
                int result = taskQueueCore.addLast(element);
                if (result == 0) return true; // added
                else if (result == 1) {
                    TaskQueueCore next = taskQueueCore.next();
                    // move to the next core unless another thread already replaced the current one
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeAtomicHelper.UNSAFE;
                    } while (!unsafe.compareAndSwapObject(this, CUR_OFFSET, cur, next)
                            && unsafe.getObjectVolatile(this, CUR_OFFSET) == cur);
                } else if (result == 2)
                    return false; // 2 is closed
            }
        }
    }

    public final void close() {
        while (true) {
            Object cur = UnsafeAtomicHelper.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            {
                TaskQueueCore taskQueueCore = (TaskQueueCore) cur;
                // A false result sends the loop to next(), which is closed in turn until some
                // segment reports true.
                if (taskQueueCore.close()) return;
                TaskQueueCore next = taskQueueCore.next();
                Unsafe unsafe;
                do {
                    unsafe = UnsafeAtomicHelper.UNSAFE;
                } while (!unsafe.compareAndSwapObject(this, CUR_OFFSET, cur, next)
                        && unsafe.getObjectVolatile(this, CUR_OFFSET) == cur);
            }
        }
    }

    public final int size() {
        Object obj = UnsafeAtomicHelper.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
        long j = TaskQueueCore.STATE.get((TaskQueueCore) obj);
        // tail index (bits 30..59) minus head index (bits 0..29), masked to 30 bits
        return 1073741823 & (int) ((1152921503533105152L & j) >> 30) - (int) (1073741823L & j);
    }

    public final Object removeFirst() {
        while (true) {
            Object cur = UnsafeAtomicHelper.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            {
                TaskQueueCore taskQueueCore = (TaskQueueCore) cur;
                Object res = taskQueueCore.removeFirstOrNull();
                // Anything but REMOVED_SENTINEL goes straight back to the caller, including what
                // the segment yields when it holds nothing; the sentinel means this segment is
                // used up, so the loop advances to next().
                if (res != TaskQueueCore.REMOVED_SENTINEL) {
                    return res;
                } else {
                    TaskQueueCore next = taskQueueCore.next();
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeAtomicHelper.UNSAFE;
                    } while (!unsafe.compareAndSwapObject(this, CUR_OFFSET, cur, next)
                            && unsafe.getObjectVolatile(this, CUR_OFFSET) == cur);
                }
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUndeclared(Throwable throwable) throws T {
        // The generic cast lets a checked Throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }


}
