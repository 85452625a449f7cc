package unnamed;

import android.app.PendingIntent;

/**
 * What a tap on an upcoming event opens (ActionConsumer3): an alarm (kind 1) or a calendar event,
 * its own PendingIntent when it has one, else an intent built from the event (PendingCallback.toIntent).
 */
public final class LaunchRequest {
    public final int kind;
    public final long eventId;
    public final long beginTime;
    public final long endTime;
    public final PendingIntent pendingIntent;

    public LaunchRequest(UpcomingEvent event) {
        this.kind = event.kind;
        this.eventId = event.eventId;
        this.beginTime = event.time;
        this.endTime = event.endTime;
        this.pendingIntent = event.intent;
    }
}
