package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import java.util.ArrayList;

/**
 * Loads the coming week's calendar events for an agenda provider, and loads them again whenever
 * the calendar changes while registered.
 */
public final class CalendarObserver extends ContentObserver {
    public static final String[] PROJECTION = {
            CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END, CalendarContract.Instances.TITLE,
            CalendarContract.Instances.EVENT_LOCATION, CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.CALENDAR_ID};
    public static final long WINDOW_MILLIS = 7L * 24 * 60 * 60 * 1000;
    public static final int MAX_EVENTS = 50;

    public final CalendarAgendaProvider provider;
    public boolean registered;
    // Each load takes a number; only the newest load hands its result on.
    public int generation;

    public CalendarObserver(CalendarAgendaProvider provider) {
        super(new Handler(Looper.getMainLooper()));
        this.provider = provider;
    }

    public static boolean isAvailable(Context context) {
        return context.getPackageManager().resolveContentProvider(CalendarContract.AUTHORITY, 0) != null;
    }

    public static boolean canRead(Context context) {
        return isAvailable(context)
                && context.checkSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED;
    }

    public final void register() {
        Context context = this.provider.context;
        if (!this.registered && canRead(context)) {
            ContentResolver resolver = context.getContentResolver();
            try {
                resolver.registerContentObserver(CalendarContract.Events.CONTENT_URI, true, this);
                resolver.registerContentObserver(CalendarContract.Instances.CONTENT_URI, true, this);
                this.registered = true;
            } catch (SecurityException e) {
                this.registered = false;
            }
        }
        refresh();
    }

    public final void unregister() {
        if (this.registered) {
            this.registered = false;
            this.provider.context.getContentResolver().unregisterContentObserver(this);
        }
        this.generation++;
    }

    @Override
    public final void onChange(boolean selfChange) {
        refresh();
    }

    public final void refresh() {
        final Context context = this.provider.context;
        final int load = ++this.generation;
        if (!canRead(context)) {
            this.provider.setEvents(new ArrayList(), false);
            return;
        }
        ThreadUtils.executeCached(() -> {
            ArrayList events = new ArrayList();
            boolean failed = false;
            long now = System.currentTimeMillis();
            Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(builder, now);
            ContentUris.appendId(builder, now + WINDOW_MILLIS);
            try (Cursor cursor = context.getContentResolver().query(builder.build(), PROJECTION, null, null,
                    CalendarContract.Instances.BEGIN + " ASC")) {
                if (cursor == null) {
                    failed = true;
                } else {
                    while (cursor.moveToNext() && events.size() < MAX_EVENTS) {
                        long end = cursor.getLong(2);
                        if (end <= now) {
                            continue;
                        }
                        RawEvent event = new RawEvent(cursor.getLong(0), cursor.getLong(1), end,
                                cursor.isNull(3) ? "" : cursor.getString(3),
                                cursor.isNull(4) ? "" : cursor.getString(4),
                                cursor.getInt(5) != 0);
                        event.calendarId = cursor.getLong(6);
                        events.add(event);
                    }
                }
            } catch (RuntimeException e) {
                failed = true;
            }
            final boolean loadFailed = failed;
            ThreadUtils.runOnMain(() -> {
                if (load == this.generation) {
                    this.provider.setEvents(events, loadFailed);
                }
            });
        });
    }
}
