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
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.WeakHashMap;

/**
 * Loads the calendar agenda into the view. While the calendar is usable, it watches calendar
 * changes and date, time and time-zone broadcasts.
 */
public final class AgendaLoader {
    /**
     * readEvent reads by index, so this order is fixed: 0 id, 1 title, 2 description, 3 begin, 4
     * end, 5 color, 6 allDay, 7 startDay.
     */
    public static final String[] EVENT_PROJECTION = {"event_id", "title", "description", "begin", "end",
            "displayColor", "allDay", "startDay"};
    public static final WeakHashMap colorCache;

    public static WeakReference lastInstance;

    static {
        colorCache = new WeakHashMap();
        lastInstance = new WeakReference(null);
    }

    public static TextView createTitleView(Activity act, boolean secondary) {
        TextView tv = new TextView(act);
        tv.setGravity(8388611);
        tv.setTextColor(ContextCompat.getColor(act, secondary ? R.color.panel_subtitle_color
                                                                  : R.color.panel_title_color));
        tv.setTextSize(1, secondary ? 12f : 28f);
        tv.setTypeface(tv.getTypeface(), secondary ? 0 : 1);
        tv.setIncludeFontPadding(false);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    public static String formatTimeRange(Context ctx, AgendaEvent ev) {
        // Follows the user's 12- or 24-hour setting.
        DateFormat tf = android.text.format.DateFormat.getTimeFormat(ctx);
        return ctx.getString(R.string.agenda_time_range_format, new Object[]{
                tf.format(new Date(ev.begin)), tf.format(new Date(ev.end))});
    }

    public static AgendaEvent readEvent(Context ctx, Cursor cur) {
        long eventId = cur.getLong(0);
        // Null titles and descriptions become "", and a null startDay becomes -1.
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
        boolean allDay = cur.getInt(6) != 0;
        int startDay = cur.isNull(7) ? -1 : cur.getInt(7);
        // Colour precedence: the event's own colour, then the theme primary, then this fixed
        // value. A zero event colour counts as unset and falls back again.
        int color = -16738680;
        try {
            color = ContextCompat.getColor(ctx, R.color.colorPrimary);
        } catch (Exception ignored) {
        }
        if (!cur.isNull(5)) {
            color = cur.getInt(5);
        }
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
     * Missing-activity errors count as success unless warnCatch is set. Any other failure returns
     * false.
     */
    public static boolean startActivitySafely(Context ctx, Intent intent, boolean warnCatch) {
        try {
            if (!(ctx instanceof Activity)) {
                // FLAG_ACTIVITY_NEW_TASK, needed when starting from a context that is not an
                // Activity.
                intent.addFlags(268435456);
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
}
