package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Hands out job ids from WorkManager's database; NextJobIdCallable reads and advances the stored
 * next_job_scheduler_id through workDatabase.
 */
public final class JobIdGenerator {
    public final WorkDatabase workDatabase;

    public JobIdGenerator(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
