// Kind 26 of TaskRunnable4, moved out of it: another version's delayed-scheduler flush (reads DelayedScheduler.executor/task/lock/pendingCount/flushPending; this version's DelayedScheduler is a two-method interface); no `new TaskRunnable4(` passes 26, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind26 {
            case 26:
                final DelayedScheduler scheduler = (DelayedScheduler) payload;

                // The task is handed to the executor before the pending count is set and flushed
                // under the lock.
                scheduler.executor.execute(scheduler.task);

                Object lock = ((DelayedScheduler) payload).lock;
                synchronized (lock) {
                    final DelayedScheduler target = (DelayedScheduler) payload;

                    target.pendingCount = Integer.MAX_VALUE;
                    target.flushPending();
                }

                break;

}
