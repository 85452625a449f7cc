package unnamed;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.CalendarContract;

/** Source of the next-events summary; a result is delivered only while it is not cancelled and its generation is current. */
public final class PendingCallback {
    public boolean cancelled;
    public int generation;

    /**
     * The plain intent of an upcoming event: the alarm list for an alarm, the calendar event for
     * an event with an id, else the calendar at the event's time.
     */
    public static Intent toIntent(LaunchRequest request) {
        if (request.kind == 1) {
            return new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        }
        if (request.eventId > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, request.eventId));
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, request.beginTime);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, request.endTime);
            return intent;
        }
        Uri.Builder uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        ContentUris.appendId(uri, request.beginTime);
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }
}
