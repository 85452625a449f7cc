package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.lanravik.launcher.R;

/**
 * Opens the calendar app from a tile: at the current time, or at one event. Without an app
 * that can show it, a toast says so.
 */
public final class CalendarIntents {
    private CalendarIntents() {
    }

    public static void openCalendar(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(CalendarContract.CONTENT_URI.buildUpon()
                .appendPath("time").appendPath(String.valueOf(System.currentTimeMillis())).build());
        start(context, intent);
    }

    public static void openEvent(Context context, long eventId, long beginTime) {
        Intent intent = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId));
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
        }
    }
}
