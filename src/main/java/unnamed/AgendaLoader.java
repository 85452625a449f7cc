/*
 * Loads calendar events for an AgendaView on a background thread and keeps listening for changes
 * that should trigger another load. refreshEvents does the work only when calendarAvailable is
 * true, the calendar content provider resolves and READ_CALENDAR is granted. In that case it
 * registers a content observer and a date/time receiver, each at most once, and submits a numbered
 * load task to the cached executor. Otherwise it clears the view's summary and unregisters both
 * listeners. The static helpers build title text views, format an event's time range, turn a
 * cursor row into an AgendaEvent and start activities.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.WeakHashMap;

public final class AgendaLoader implements ActionTarget {
    /**
     * readEvent reads columns by index, so this order is fixed: 0 event_id, 1 title, 2
     * description, 3 begin, 4 end, 5 displayColor, 6 allDay, 7 startDay.
     */
    public static final String[] EVENT_PROJECTION = {"event_id", "title", "description", "begin", "end",
            "displayColor", "allDay", "startDay"};
    public static final WeakHashMap colorCache;

    public static WeakReference lastInstance;
    public final AgendaView view;
    public final MultiTaskRunnable refreshTask;
    public KindContentObserver contentObserver;
    public DispatchingReceiver dateChangeReceiver;
    public boolean observing;
    public boolean receiving;
    /**
     * Incremented before every load and handed to that load's task, so each load carries a
     * distinct number.
     */
    public int requestCounter;
    /**
     * While false, refreshEvents skips loading and instead clears the summary and stops both
     * listeners.
     */
    public boolean calendarAvailable;

    static {
        colorCache = new WeakHashMap();
        lastInstance = new WeakReference(null);
    }

    public AgendaLoader(AgendaView view) {
        super();
        this.refreshTask = new MultiTaskRunnable(3, this);
        this.view = view;
    }

    /**
     * A secondary view uses the subtitle colour at 12dp with normal style; otherwise it uses the
     * title colour at 28dp bold (typeface style 1). Both are single-line and ellipsized at the
     * end.
     */
    public static TextView createTitleView(Activity act, boolean secondary) {
        TextView tv = new TextView(act);
        tv.setGravity(Gravity.START);
        tv.setTextColor(ContextCompat.getColor(act, secondary ? R.color.panel_subtitle_color
                                                                  : R.color.panel_title_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, secondary ? 12f : 28f);
        tv.setTypeface(tv.getTypeface(), secondary ? 0 : 1);
        tv.setIncludeFontPadding(false);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Formats begin and end (epoch milliseconds) with the device's 12/24-hour time format and
     * inserts both into agenda_time_range_format.
     */
    public static String formatTimeRange(Context ctx, AgendaEvent ev) {
        DateFormat tf = android.text.format.DateFormat.getTimeFormat(ctx);
        return ctx.getString(R.string.agenda_time_range_format, new Object[]{
                tf.format(new Date(ev.begin)), tf.format(new Date(ev.end))});
    }

    /**
     * The cursor must be positioned on a row in EVENT_PROJECTION order. A null title or
     * description becomes "", and a null startDay becomes -1.
     */
    public static AgendaEvent readEvent(Context ctx, Cursor cur) {
        long eventId = cur.getLong(0);
        String title = cur.isNull(1) ? null : cur.getString(1);
        if (title == null) {
            title = "";
        }
        String description = cur.isNull(2) ? null : cur.getString(2);
        if (description == null) {
            description = "";
        }
        long begin = cur.getLong(3);
        long end = cur.getLong(4);
        // Any non-zero value in column 6 counts as an all-day event.
        boolean allDay = cur.getInt(6) != 0;
        int startDay = cur.isNull(7) ? -1 : cur.getInt(7);
        // The default colour is colorPrimary, or this fixed value if the resource lookup throws.
        int color = -16738680;
        try {
            color = ContextCompat.getColor(ctx, R.color.colorPrimary);
        } catch (Exception ignored) {
        }
        // A stored displayColor replaces the default.
        if (!cur.isNull(5)) {
            color = cur.getInt(5);
        }
        // A stored colour of 0 is treated like a missing one and falls back to the default again.
        if (color == 0) {
            color = -16738680;
            try {
                color = ContextCompat.getColor(ctx, R.color.colorPrimary);
            } catch (Exception ignored) {
            }
        }
        return new AgendaEvent(eventId, title, description, begin, end, allDay, startDay, color);
    }

    /**
     * Outside an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to start an activity, so the
     * flag is added in that case. Returns true when the start succeeds. When no activity matches,
     * it returns !warnCatch, so a caller passing false still gets true. Any other exception
     * returns false.
     */
    public static boolean startActivitySafely(Context ctx, Intent intent, boolean warnCatch) {
        try {
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return !warnCatch;
        } catch (Exception e) {
            return false;
        }
    }

    /** Shows the agenda message delta (a string resource: query failed, nothing upcoming). */
    public static void scheduleRefresh(Context ctx, int delta) {
        ToastUtil.show(delta);
    }

    /** The date-change receiver's action (DispatchingReceiver kind 0): load again. */
    @Override
    public void run() {
        refreshEvents();
    }

    public final void refreshEvents() {
        AgendaView v = this.view;
        Context ctx = v.getContext();
        // A result of 0 from checkSelfPermission is PERMISSION_GRANTED.
        if (this.calendarAvailable && ctx.getPackageManager().resolveContentProvider(
                                              "com.android.calendar", 0)
                                              != null &&
                    ContextCompat.checkSelfPermission(ctx, "android.permission.READ_CALENDAR") ==
                            0) {
            // The observer is created once and reused, so unregisterObserver removes the same
            // instance that was registered. It is registered on the application context, which
            // outlives the view's context.
            if (!this.observing) {
                KindContentObserver observer = this.contentObserver;
                if (observer == null) {
                    this.contentObserver =
                            new KindContentObserver(this, ThreadUtils.mainHandler.handler, 0);
                }
                ContentResolver resolver = ctx.getApplicationContext().getContentResolver();
                // With notifyForDescendants set to true, changes under any child URI of Events or
                // Instances also notify the observer.
                resolver.registerContentObserver(
                        CalendarContract.Events.CONTENT_URI, true, this.contentObserver);
                resolver.registerContentObserver(
                        CalendarContract.Instances.CONTENT_URI, true, this.contentObserver);
                this.observing = true;
            }
            // The observing and receiving flags prevent double registration when refreshEvents
            // runs repeatedly, for example on every date change.
            if (!this.receiving) {
                DispatchingReceiver receiver = this.dateChangeReceiver;
                if (receiver == null) {
                    this.dateChangeReceiver = new DispatchingReceiver(0, this);
                }
                IntentFilter atCurrentPosition = new IntentFilter();
                atCurrentPosition.addAction("android.intent.action.DATE_CHANGED");
                atCurrentPosition.addAction("android.intent.action.TIME_SET");
                atCurrentPosition.addAction("android.intent.action.TIMEZONE_CHANGED");
                ctx.getApplicationContext().registerReceiver(
                        this.dateChangeReceiver, atCurrentPosition);
                this.receiving = true;
            }
            // The counter is bumped before the task is built, so the new task gets the new number.
            int requestCounter = this.requestCounter + 1;
            this.requestCounter = requestCounter;
            StateHolder loadTask = new StateHolder(this, requestCounter, ctx, 0);
            Context context = ctx.getApplicationContext();
            // The load runs on the cached background pool with the application context.
            ThreadUtils.executeCached(new DispatchRunnable7(11, context, loadTask));
        } else {
            // Once either check fails, the listeners are gone, so a later grant of the permission
            // takes effect only after another explicit refreshEvents call.
            v.setAgendaSummary(null);
            unregisterObserver();
            unregisterReceiver2();
        }
    }

    /**
     * Does nothing unless an observer is registered. Failures are ignored, and observing is
     * cleared either way, so the next refresh registers again.
     */
    public final void unregisterObserver() {
        if (this.observing && this.contentObserver != null) {
            try {
                AgendaView av = this.view;
                Context context = av.getContext();
                context.getApplicationContext().getContentResolver().unregisterContentObserver(
                        this.contentObserver);
            } catch (Exception ignored) {
            }
            this.observing = false;
        }
    }

    /**
     * Same pattern as unregisterObserver, applied to the date/time receiver and the receiving
     * flag.
     */
    public final void unregisterReceiver2() {
        if (this.receiving && this.dateChangeReceiver != null) {
            try {
                AgendaView av = this.view;
                Context context = av.getContext();
                context.getApplicationContext().unregisterReceiver(this.dateChangeReceiver);
            } catch (Exception ignored) {
            }
            this.receiving = false;
        }
    }
}
