/*
 * A timed task that forwards one event to the client's remote measurement service, filling in
 * timestamps from the task itself when the caller gave none.
 */
package unnamed;

import android.os.Bundle;

public final class EventLoggingTask extends TimedTask {
    public final String eventName;
    public final Long endTime;
    public final Long startTime;
    public final boolean realtime;
    public final boolean internal;
    public final MeasurementClient service;
    public final String origin;
    public final Bundle params;

    public EventLoggingTask(MeasurementClient client, Long l, Long l2, String str, String str2, Bundle bundle, boolean z, boolean z2) {
        super(client, true);
        this.startTime = l;
        this.endTime = l2;
        this.eventName = str;
        this.origin = str2;
        this.params = bundle;
        this.internal = z;
        this.realtime = z2;
        this.service = client;
    }

    @Override
    public final void doWork() {
        long j;
        long j2;
        Long l = this.startTime;
        // A null start time falls back to the task's own startTimeMillis.
        if (l == null) {
            j = this.startTimeMillis;
        } else {
            j = l.longValue();
        }
        // The task's elapsedTimeMillis is sent only when no end time was given; a supplied end
        // time sends 0, and its own value is never passed on.
        if (this.endTime == null) {
            j2 = this.elapsedTimeMillis;
        } else {
            j2 = 0L;
        }
        MeasurementService2 remote = this.service.remoteService;
        AppUtils3.checkNotNull(remote);
        remote.logEventWithElapsedTime(this.eventName, this.origin, this.params, this.internal, this.realtime, j, j2);
    }
}
