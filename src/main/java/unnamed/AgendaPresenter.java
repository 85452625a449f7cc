package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.WeakHashMap;

/**
 * Feeds the agenda widget: keeps its summary line on the next calendar event while it is
 * attached, and opens calendar and alarm screens for it.
 */
public final class AgendaPresenter {
    /**
     * The activity that asked for the calendar permission, kept weakly until the answer comes.
     */
    public static WeakReference<Activity> pendingActivity = new WeakReference<>(null);

    /** The permissions the agenda asks for, with request code 19041. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR};

    /**
     * Every live presenter, held weakly, so a granted permission can refresh them all. Lock on the
     * map to read or change it.
     */
    public static final WeakHashMap<AgendaPresenter, Boolean> instances = new WeakHashMap<>();

    public final AgendaWidget host;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ContentObserver observer = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
            refresh();
        }
    };
    public boolean registered;

    public AgendaPresenter(AgendaWidget host) {
        this.host = host;
        synchronized (instances) {
            instances.put(this, Boolean.TRUE);
        }
    }

    public static boolean isCalendarSupported(Context context) {
        return context.getPackageManager().resolveContentProvider(CalendarContract.AUTHORITY, 0) != null;
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** The day column of an agenda row: the weekday name (small) or the day of month (large). */
    public static TextView createDayLabel(Context context, boolean weekday) {
        TextView label = new TextView(context);
        label.setTextColor(context.getColor(weekday ? R.color.panel_subtitle_color : R.color.panel_title_color));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekday ? 12.0f : 22.0f);
        if (!weekday) {
            label.setTypeface(label.getTypeface(), Typeface.BOLD);
        }
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        label.setIncludeFontPadding(false);
        return label;
    }

    /**
     * Starts the intent; outside an activity it gets a task of its own. A missing app shows the
     * not-supported message.
     */
    public static void launchIntent(Context context, Intent intent, boolean quiet) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            if (!quiet) {
                showToast(context, R.string.agenda_calendar_not_supported);
            }
        }
    }

    public void register() {
        if (registered) {
            return;
        }
        Context context = host.getHostContext();
        if (hasPermission(context)) {
            try {
                context.getContentResolver().registerContentObserver(CalendarContract.Events.CONTENT_URI, true, observer);
                registered = true;
            } catch (SecurityException ignored) {
            }
        }
        refresh();
    }

    public void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        host.getHostContext().getContentResolver().unregisterContentObserver(observer);
    }

    private static boolean hasPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the next event of the coming day off the main thread and shows its time and title.
     */
    public void refresh() {
        final Context context = host.getHostContext().getApplicationContext();
        if (!hasPermission(context)) {
            host.setAgendaSummary(null);
            return;
        }
        ThreadUtils.executeParallel(() -> {
            String summary = null;
            long now = System.currentTimeMillis();
            Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(builder, now);
            ContentUris.appendId(builder, now + 24L * 60 * 60 * 1000);
            String[] projection = {CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN};
            try (Cursor cursor = context.getContentResolver().query(builder.build(), projection, null, null,
                    CalendarContract.Instances.BEGIN + " ASC")) {
                if (cursor != null && cursor.moveToFirst()) {
                    String title = cursor.getString(0);
                    String time = DateFormat.getTimeFormat(context).format(new Date(cursor.getLong(1)));
                    summary = title == null ? time : time + " " + title;
                }
            } catch (RuntimeException ignored) {
            }
            final String text = summary;
            handler.post(() -> host.setAgendaSummary(text));
        });
    }
}
