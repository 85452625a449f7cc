/*
 * Measures and reports user engagement time. The constructor starts both marks at the current
 * elapsed realtime; each recordEngagement call refreshes the host's timers, turns the time since
 * the last start, or since the last engagement, into an "_et" value, logs an "_e" event and
 * reschedules the timeout task.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTracker {
    public long lastEngagementMillis;
    public long lastStartMillis;
    public final HandlerHolder host;
    public final TimeoutTask timeoutTask;

    public EngagementTracker(HandlerHolder handlerHolder) {
        this.host = handlerHolder;
        ComponentContext2 passiveClient = handlerHolder.client;
        this.timeoutTask = new TimeoutTask(this, passiveClient, 0);
        passiveClient.clock.getClass();
        long nowMillis = SystemClock.elapsedRealtime();
        this.lastStartMillis = nowMillis;
        this.lastEngagementMillis = nowMillis;
    }

    public final boolean recordEngagement(boolean z, boolean z2, long j) {
        HandlerHolder handlerHolder = this.host;
        handlerHolder.startTimerIfExpired();
        handlerHolder.clearLogicTimeout();
        ComponentContext2 passiveClient = (ComponentContext2) handlerHolder.client;
        boolean isEnabled = passiveClient.isEnabled();
        LogService log = passiveClient.log;
        if (isEnabled) {
            ComponentContext2.checkInitialized(passiveClient.session);
            passiveClient.clock.getClass();
            passiveClient.session.timestamp.update(System.currentTimeMillis());
        }
        // j is on the same clock as these fields: lastStartMillis 5000 and j 5600 give 600, which
        // is dropped below unless z is true.
        long j2 = j - this.lastStartMillis;
        if (!z && j2 < 1000) {
            ComponentContext2.checkInitialized(log);
            log.logger.logValue(j2, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        // When z2 is false the duration runs from the last counted engagement instead, and that
        // mark moves to j.
        if (!z2) {
            j2 = j - this.lastEngagementMillis;
            this.lastEngagementMillis = j;
        }
        ComponentContext2.checkInitialized(log);
        log.logger.logValue(j2, "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", j2);
        boolean z3 = !passiveClient.settings.isFlagSet();
        Bundler bundler = passiveClient.bundler;
        ComponentContext2.checkInitialized(bundler);
        ParamUtils.putBundle(bundler.buildParams(z3), bundle, true);
        if (!z2) {
            ComponentContext2.checkInitialized(passiveClient.executor);
            passiveClient.executor.logEvent("auto", "_e", bundle);
        }
        // Only a recorded engagement restarts the exposure mark and the timeout; the early return
        // above leaves both as they were.
        this.lastStartMillis = j;
        this.timeoutTask.cancel();
        this.timeoutTask.schedule(((Long) ConfigFlags.ENGAGEMENT_TIMEOUT_MS.get(null)).longValue());
        return true;
    }
}
