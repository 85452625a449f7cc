package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Time zone conversions of wall-clock times.
 */
public final class TimeZoneUtils {
    private TimeZoneUtils() {
    }

    /**
     * The instant that shows in zone `to` the same date and time of day that `time` shows in zone
     * `from`. For example, UTC midnight of a day becomes local midnight of that day.
     */
    public static long convert(long time, TimeZone from, TimeZone to) {
        Calendar source = Calendar.getInstance(from);
        source.setTimeInMillis(time);
        Calendar target = Calendar.getInstance(to);
        target.clear();
        target.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH),
                source.get(Calendar.HOUR_OF_DAY), source.get(Calendar.MINUTE), source.get(Calendar.SECOND));
        target.set(Calendar.MILLISECOND, source.get(Calendar.MILLISECOND));
        return target.getTimeInMillis();
    }
}
