/*
 * Checks a WorkRunner's entry, with kind choosing the check. Kind 0 returns TRUE when the entry
 * should not run now: its state is not ENQUEUED, or it is periodic or an enqueued retry whose next
 * run time is still in the future. Any other kind claims the work: if the stored state is ENQUEUED
 * it is moved to RUNNING, a DaoStatement runs on the database and the attempt count is written,
 * returning TRUE; otherwise it returns FALSE.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkStateCheck implements Callable {
    public final int kind;

    public final WorkRunner worker;

    public WorkStateCheck(WorkRunner workRunner, int i) {
        this.kind = i;
        this.worker = workRunner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WorkState enqueued = WorkState.ENQUEUED;
        WorkRunner runner = this.worker;
        switch (this.kind) {
            case 0:
                WorkEntry entry = runner.workEntry;
                WorkState state = entry.state;
                if (state != enqueued) {
                    String str = FutureAwaiter.TAG;
                    Logger5.getInstance().getClass();
                    return Boolean.TRUE;
                }
                // Example: an enqueued entry with runAttemptCount 1 whose nextRunTime is later
                // than System.currentTimeMillis() returns TRUE.
                if (entry.isPeriodic() || (entry.state == enqueued && entry.runAttemptCount > 0)) {
                    runner.clock.getClass();
                    if (System.currentTimeMillis() < entry.nextRunTime()) {
                        Logger5 logger5 = Logger5.getInstance();
                        String str2 = FutureAwaiter.TAG;
                        logger5.getClass();
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            default:
                WorkEntryDao dao = runner.entryDao;
                String str3 = runner.workId;
                WorkState entity = dao.getEntity(str3);
                // Only ENQUEUED work moves to RUNNING; any other stored state returns FALSE and
                // writes nothing.
                if (entity == enqueued) {
                    dao.updateEntity(WorkState.RUNNING, str3);
                    ((Number) IconEditHelper.runCoroutineScoped(dao.database, false, true, new DaoStatement(str3, 15))).intValue();
                    dao.setRunAttemptCount(-256, str3);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
