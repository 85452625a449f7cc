package unnamed;

import android.app.job.JobParameters;

/**
 * A job service that can be told its job is done (it then reports the job finished).
 */
public interface JobCompletion {
    void finish(JobParameters params);
}
