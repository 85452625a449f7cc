package com.google.firebase.crashlytics.internal.send;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The queue paces its sends: each send in a row raises the step, so the wait before the
// next one grows as base^step.
public final class ReportQueue {
    public final double ratePerMinute;
    public final double base;
    public final OnDemandCounter onDemandCounter;
    public final List<CrashlyticsReportWithSessionId> sent = new ArrayList<>();
    private int step;

    public ReportQueue(double ratePerMinute, double base, OnDemandCounter onDemandCounter) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
        this.onDemandCounter = onDemandCounter;
    }

    /** Keeps the report as sent and completes the caller's task with it. */
    public synchronized void sendReport(CrashlyticsReportWithSessionId report,
            TaskCompletionSource<CrashlyticsReportWithSessionId> completion) {
        sent.add(report);
        step++;
        completion.trySetResult(report);
    }

    public synchronized int getStep() {
        return step;
    }
}
