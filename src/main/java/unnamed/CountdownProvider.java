/*
 * Supplies the countdown tile's content from a JSON string kept in the tile's activityName, with
 * the keys "title" and "date". getContent reads the title, checks that the date is a real
 * yyyy-MM-dd day, and returns the number of days from local midnight today to that date. attach
 * stores the host listener, registers the receiver with the context and asks the host to refresh
 * the countdown tile. detach unregisters the receiver only while it is registered, then drops the
 * listener.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class CountdownProvider implements TileProvider {
    /**
     * Used with matches(), so the whole string must be exactly four, two and two digits.
     */
    public static final Pattern DATE_PATTERN = Pattern.compile("([0-9]{4})-([0-9]{2})-([0-9]{2})");
    public final Context context;
    public final CallbackReceiver updater;
    public LauncherHost3 listener;
    public final ClockSupplier clock;

    public CountdownProvider(Context context) {
        ClockSupplier clockSupplier = new ClockSupplier(1);
        CallbackReceiver receiver = new CallbackReceiver(new ThemeChangeListener(29, this), false);
        this.updater = receiver;
        this.context = context.getApplicationContext();
        this.clock = clockSupplier;
    }

    /**
     * Returns midnight of that day in the given zone, or null when the text does not match the
     * pattern or names an impossible day, such as month 13 or a 30th of February.
     */
    public static GregorianCalendar parseDate(String text, TimeZone timeZone) {
        Matcher matcher = DATE_PATTERN.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        GregorianCalendar calendar = new GregorianCalendar(timeZone);
        // Clearing first leaves the time fields at zero, so the result is midnight rather than the
        // current time.
        calendar.clear();
        calendar.setLenient(false);
        // Calendar months are zero-based, so "07" becomes 6.
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
                Integer.parseInt(matcher.group(3)));
        try {
            // A non-lenient calendar rejects impossible dates here
            calendar.getTimeInMillis();
            return calendar;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Returns null for null, empty or malformed input, so callers can fall back to defaults
     * instead of handling exceptions.
     */
    public static JSONObject parseJson(String json) {
        if (!(json == null || json.isEmpty())) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final void attach(LauncherHost3 listener) {
        // The listener is set before the notification below, so the host sees an attached provider
        // when it refreshes.
        this.listener = listener;
        this.updater.register(this.context);
        LauncherHost3 launcherHost3 = this.listener;
        if (launcherHost3 != null) {
            launcherHost3.notifyTileChanged(TileKind.COUNTDOWN);
        }
    }

    @Override
    public final void detach() {
        CallbackReceiver receiver = this.updater;
        // The flag makes detach safe to call twice: unregistering happens only once.
        if (receiver.registered) {
            this.context.getApplicationContext().unregisterReceiver(receiver);
            receiver.registered = false;
        }
        this.listener = null;
    }

    @Override
    public final TileKind getKind() {
        return TileKind.COUNTDOWN;
    }

    @Override
    public final TileContent getContent(MetroTile metroTile) {
        String str = "";
        JSONObject parseJson = parseJson(metroTile.activityName);
        // A missing or unparseable JSON string gives an empty title.
        String optString = parseJson == null ? str : parseJson.optString("title", str);
        parseJson = parseJson(metroTile.activityName);
        String optString2 = parseJson != null ? parseJson.optString("date", str) : str;
        // An invalid date is treated like a missing one, and the tile gets 0 days and a null date.
        if (parseDate(optString2, TimeZone.getDefault()) == null) {
            optString2 = null;
        }
        int days = 0;
        if (optString2 == null) {
            return TileContent.create(0, optString, null);
        }
        this.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        TimeZone timeZone = TimeZone.getDefault();
        GregorianCalendar parseDate = parseDate(optString2, timeZone);
        if (parseDate != null) {
            // Start of the current day in the same time zone
            Calendar today = new GregorianCalendar(timeZone);
            today.setTimeInMillis(currentTimeMillis);
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // A day is taken as 86,400,000 ms and the result is rounded, so a 23- or 25-hour day
            // across a DST change still counts as one day. For example, a date two days ahead
            // gives 172,800,000 / 86,400,000 = 2. Past dates give negative values.
            days = (int) Math.round((parseDate.getTimeInMillis() - today.getTimeInMillis()) / 8.64E7d);
        }
        return TileContent.create(days, optString, optString2);
    }
}
