/*
 * Holds a fixed array of ValueSource tasks and a count of those not yet completed. The count
 * starts at the array length and is updated atomically through the shared field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ParallelTasks {
    public final ValueSource[] tasks;
    private volatile int notCompletedCount$volatile;

    public static final AtomicIntegerFieldUpdater NOT_COMPLETED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ParallelTasks.class, "notCompletedCount$volatile");

    public ParallelTasks(ValueSource[] taskArray) {
        tasks = taskArray;
        notCompletedCount$volatile = taskArray.length;
    }
}
