package unnamed;

import android.app.PendingIntent;

import java.util.List;

/** One entry of the next-events summary: an alarm (kind 1) or a calendar event; all-day times are UTC-based. */
public final class UpcomingEvent {
    public final int kind;
    public final long time;
    public final long endTime;
    public final long eventId;
    public final String label;
    public final boolean utcBased;
    public final List extras;
    public final PendingIntent intent;

    public UpcomingEvent(int kind, long time, long endTime, long eventId, String label, boolean utcBased,
                         List extras, PendingIntent intent) {
        this.kind = kind;
        this.time = time;
        this.endTime = endTime;
        this.eventId = eventId;
        this.label = label;
        this.utcBased = utcBased;
        this.extras = extras;
        this.intent = intent;
    }
}
