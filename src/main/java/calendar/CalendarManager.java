package calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import callback.ActionCallback;

/**
 * Today's calendar events, read from the calendar provider: loadEvents reads them off the main
 * thread, stores them, tells the listeners and then the caller.
 */
public final class CalendarManager {

    /** Told on the main thread when today's events were read again. */
    public interface CalendarListener {
        void onCalendarUpdated(List list);
    }

    private static final CalendarManager INSTANCE = new CalendarManager();
    private static final int REQUEST_CODE = 0x0CA1;
    private static final String[] PROJECTION = {
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.ALL_DAY
    };

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CalendarListener> listeners = new ArrayList<>();
    private volatile List<Appointment> events = new ArrayList<>();

    public static CalendarManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission() {
        return DnaLauncherApp.instance.checkSelfPermission(Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for calendar access. False when the system will not show the request again (denied
     * for good), so the caller can send the user to the app's settings instead.
     */
    public boolean requestPermission(Activity activity) {
        boolean askedBefore = activity.getSharedPreferences("calendar_manager", Context.MODE_PRIVATE)
                .getBoolean("asked", false);
        if (askedBefore && !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
            return false;
        }
        activity.getSharedPreferences("calendar_manager", Context.MODE_PRIVATE).edit().putBoolean("asked", true).apply();
        activity.requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_CODE);
        return true;
    }

    public void addListener(CalendarListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CalendarListener listener) {
        listeners.remove(listener);
    }

    /** The earliest of the stored events; null when there is none. */
    public Appointment getFirstEvent() {
        List<Appointment> list = events;
        return list.isEmpty() ? null : list.get(0);
    }

    public void loadEvents(final ActionCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Appointment> loaded = hasPermission() ? queryToday() : new ArrayList<Appointment>();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        events = loaded;
                        for (CalendarListener listener : new ArrayList<>(listeners)) {
                            listener.onCalendarUpdated(loaded);
                        }
                        if (callback != null) {
                            callback.onAction();
                        }
                    }
                });
            }
        });
    }

    /** Event instances from now to the end of today, earliest first. */
    private List<Appointment> queryToday() {
        List<Appointment> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, now);
        ContentUris.appendId(builder, end.getTimeInMillis());
        try (Cursor cursor = DnaLauncherApp.instance.getContentResolver().query(builder.build(), PROJECTION,
                null, null, CalendarContract.Instances.BEGIN + " ASC")) {
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                Appointment appointment = new Appointment();
                appointment.id = cursor.getLong(0);
                appointment.title = cursor.getString(1);
                appointment.startTime = cursor.getLong(2);
                appointment.allDay = cursor.getInt(3) != 0;
                list.add(appointment);
            }
        } catch (SecurityException e) {
            // Access was withdrawn meanwhile: no events.
        }
        return list;
    }
}
