/*
 * A delayed task ordered by its deadline (nanoseconds, per toString) and stored in a heap kept by
 * a TimedState. tryScheduleOn locks the task and then the holder before inserting. dispose takes
 * the same locks in the same order, removes the task and stores the DISPOSED sentinel, after which
 * scheduling returns 2. heapIndex starts at -1 before any insertion.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public abstract class DelayedTask3 implements Runnable, Comparable, DisposableHandle {
    public long deadline;
    public int heapIndex;
    private volatile Object _heap;

    public DelayedTask3(long j) {
        this.deadline = j;
        this.heapIndex = -1;
    }

    /**
     * Return codes: 0 means added to the heap, 1 means the scheduler's flag is set and nothing was
     * added, 2 means the task was already disposed.
     */
    public final int tryScheduleOn(long now, TimedState heapHolder, SchedulerState scheduler) {
        synchronized (this) {
            if (this._heap != Sentinels.DISPOSED) {
                synchronized (heapHolder) {
                    DelayedTask3[] tasks = heapHolder.tasks;
                    DelayedTask3 earliest = tasks != null ? tasks[0] : null;

                    if ((SchedulerState.flagUpdater.get(scheduler) != 0 ? 1 : 0) != 0) {
                        return 1;
                    }

                    // With an empty heap the holder's timestamp resets to now. Otherwise now is
                    // capped at the earliest deadline, and the timestamp only moves forward:
                    // timestamp 100, earliest 150, now 200 makes now 150 and the timestamp 150.
                    if (earliest == null) {
                        heapHolder.timestamp = now;
                    } else {
                        long startTime = earliest.deadline;
                        // Comparing differences against zero instead of comparing values directly
                        // keeps the ordering right when nanosecond values wrap past
                        // Long.MAX_VALUE.
                        if (startTime - now < 0) {
                            now = startTime;
                        }
                        if (now - heapHolder.timestamp > 0) {
                            heapHolder.timestamp = now;
                        }
                    }
                    long delay = this.deadline - heapHolder.timestamp;
                    // A deadline earlier than the timestamp is raised to it: deadline 90 with
                    // timestamp 150 becomes 150 before insertion.
                    if (delay < 0) {
                        this.deadline = heapHolder.timestamp;
                    }
                    heapHolder.addTask(this);
                    return 0;
                }
            }
        }
        return 2;
    }

    /**
     * Once the task is disposed, the heap reference is never replaced; a failed requirement is
     * reported instead.
     */
    public final void setHeap(TimedState timedState) {
        if (_heap != Sentinels.DISPOSED) {
            _heap = timedState;
        } else {
            ErrorReporter.report("Failed requirement.");
        }
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask3 other2 = (DelayedTask3) other;
        // Uses the sign of the difference rather than Long.compare, which matches the
        // wraparound-tolerant checks in tryScheduleOn.
        long diff = deadline - other2.deadline;
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            // A task that is already disposed returns at once, so calling dispose again does
            // nothing.
            Object obj = _heap;
            Marker marker = Sentinels.DISPOSED;
            if (obj == marker) {
                return;
            }
            TimedState heapHolder = obj instanceof TimedState ? (TimedState) obj : null;
            if (heapHolder != null) {
                synchronized (heapHolder) {
                    Object heap2 = this._heap;
                    HeapNode heapNode2 = heap2 instanceof HeapNode ? (HeapNode) heap2 : null;
                    if (heapNode2 != null) {
                        heapHolder.remove(heapIndex);
                    }
                }

            }
            // The sentinel is stored even when no heap was ever set, so a later tryScheduleOn
            // returns 2 and setHeap reports a failure.
            this._heap = marker;
        }

    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + deadline + ']';
    }
}
