/*
 * Hands out job-scheduler ids from a counter kept in the WorkDatabase preference table under
 * "next_job_scheduler_id". It returns the stored value and writes back that value plus one,
 * restarting the sequence when the stored value falls outside 0..maxId.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;

import java.util.concurrent.Callable;

public final class NextJobIdCallable implements Callable {

    public final JobIdGenerator owner;
    public final int maxId;

    public NextJobIdCallable(JobIdGenerator owner, int maxId) {
        this.owner = owner;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        final WorkDatabase workDatabase = owner.workDatabase;
        final Long storedId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
        // A missing value counts as 0; the stored long is narrowed to int by the cast.
        final int previousId = storedId != null
                ? (int) storedId.longValue()
                : 0;

        // At Integer.MAX_VALUE the next value wraps to 0 instead of overflowing to
        // Integer.MIN_VALUE.
        final int nextId = previousId != Integer.MAX_VALUE
                ? previousId + 1
                : 0;

        final PreferenceDao store = workDatabase.preferenceDao();
        final Preference nextEntry = new Preference("next_job_scheduler_id", (long) nextId);
        store.insertPreference(nextEntry);

        // Out of range: restart the sequence and hand out 0.
        if (previousId < 0 || previousId > maxId) {
            // The incremented value written above is overwritten here. Example with maxId 10:
            // stored 5 writes 6 and returns 5; stored 12 writes 13, then 1, and returns 0, so the
            // next call returns 1.
            final PreferenceDao resetStore = workDatabase.preferenceDao();
            final Preference resetEntry = new Preference("next_job_scheduler_id", 1L);
            resetStore.insertPreference(resetEntry);
        } else return previousId;

        return 0;
    }
}
