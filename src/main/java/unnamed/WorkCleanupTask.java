/*
 * A WorkManager task chosen by kind that returns Unit. Kind 0 runs RunnableTask kind 10 inside a
 * database transaction and then schedules work through the configured schedulers. Any other kind
 * cancels the app's pending JobScheduler jobs, resets the scheduled state of stored work specs,
 * and schedules again.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class WorkCleanupTask implements Function0 {
    public final int kind;

    public final androidx.work.impl.WorkManagerImpl work;

    public WorkCleanupTask(androidx.work.impl.WorkManagerImpl workContext, int kind) {
        this.kind = kind;
        this.work = workContext;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        androidx.work.impl.WorkManagerImpl workContext = this.work;
        switch (kind) {
            case 0: {
                WorkDatabase workDatabase = workContext.getWorkDatabase();
                workDatabase.getClass();
                // Scheduling runs after the transaction returns, so the schedulers see its
                // committed changes.
                workDatabase.runInTransaction(new RunnableTask(10, workDatabase, workContext));
                androidx.work.impl.Schedulers.schedule(workContext.getConfiguration(), workDatabase, workContext.getSchedulers());
                return unit;
            }
            default: {
                WorkDatabase workDatabase2 = workContext.getWorkDatabase();
                Context context2 = workContext.getApplicationContext();
                if (Build.VERSION.SDK_INT >= 34) {
                    // On API 34 and above, cancelAll runs first on the scheduler that
                    // JobSchedulerApi34 returns. The per-job loop below runs on every version.
                    JobSchedulerApi34.getJobScheduler(context2).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context2.getSystemService("jobscheduler");
                ArrayList pendingJobs = JobSchedulerUtils.getPendingJobs(context2, jobScheduler);
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (JobInfo jobInfo : (ArrayList<JobInfo>) pendingJobs) {
                        JobSchedulerUtils.cancelJob(jobScheduler, jobInfo.getId());
                    }
                }
                // Resetting scheduled state after cancelling lets the following schedule call
                // treat these specs as unscheduled and submit them again.
                workDatabase2.workSpecDao().resetScheduledState();
                androidx.work.impl.Schedulers.schedule(workContext.getConfiguration(), workDatabase2, workContext.getSchedulers());
                return unit;
            }
        }
    }
}
