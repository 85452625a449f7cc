/*
 * Event listener that stamps a session id onto incoming events, except SessionStartEvent and
 * StartServiceLog. An event with a timestamp gets the id that AdResult finds for that time. An
 * event without one gets this processor's current sessionId and refreshes lastRealtime.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Date;
import java.util.UUID;

public final class SessionEventProcessor extends EventListenerBase {

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public final EventTracker tracker;
    public final boolean enabled = false;
    public UUID sessionId;
    public long lastRealtime;
    public Long endTime;
    public Long startTime;

    public SessionEventProcessor(EventTracker tracker) {
        super();
        this.tracker = tracker;
    }

    //------------------------------------------------------------
    // SECTION: events
    //------------------------------------------------------------

    @Override
    public final void onEvent(Event event) {
        // Session-start and service-start events are left unchanged.
        if (event instanceof SessionStartEvent) return;
        if (event instanceof StartServiceLog) return;

        Date timeEnded = event.timestamp;
        if (timeEnded != null) {
            RecordId result = AdResult
                    .getInstance()
                    .findByTime(timeEnded.getTime());
            // When no record matches the timestamp, the event keeps whatever sessionId it already
            // had.
            if (result != null) {
                event.sessionId = result.deviceId;
            }
        }
        else {
            event.sessionId = sessionId;
            // enabled is a final false, so this branch always records the current elapsed
            // realtime.
            if (!enabled) {
                lastRealtime = SystemClock.elapsedRealtime();
            }
        }
    }

}
