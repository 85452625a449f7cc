package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

// Stand-in for the Firebase data-transport runtime: events stay on the device and are sent
// nowhere, so the upload scheduling parts have no work to do.
public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Nothing is uploaded, so the job is done at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
