package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.CalendarContract;

import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.Executor;

/** Source of the next-events summary; a result is delivered only while it is not cancelled and its generation is current. */
public final class PendingCallback {
    public boolean cancelled;
    public int generation;
    /** What the lookup (IndexedTaskRunnable 9) reads: the calendar through the app's context. */
    public Context context = CoreApplication.instance;
    public Clock clock = System::currentTimeMillis;
    public Executor mainExecutor = ThreadUtils::runOnMain;

    /**
     * The first calendar event from now within a day (the window AgendaPresenter reads), or null
     * without calendar access; all-day events keep their UTC times.
     */
    public UpcomingEvent findNextEvent(long now, TimeZone timeZone) {
        if (!CalendarObserver.canRead(context)) {
            return null;
        }
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, now);
        ContentUris.appendId(builder, now + 24L * 60 * 60 * 1000);
        String[] projection = {CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END, CalendarContract.Instances.TITLE, CalendarContract.Instances.ALL_DAY};
        try (Cursor cursor = context.getContentResolver().query(builder.build(), projection, null, null,
                CalendarContract.Instances.BEGIN + " ASC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return new UpcomingEvent(0, cursor.getLong(1), cursor.getLong(2), cursor.getLong(0), cursor.getString(3),
                        cursor.getInt(4) != 0, Collections.EMPTY_LIST, null);
            }
        }
        return null;
    }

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
