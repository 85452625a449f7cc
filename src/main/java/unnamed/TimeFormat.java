package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

/** The events' JSON time form: ISO 8601 in UTC with milliseconds. */
public final class TimeFormat {
    private static final ThreadLocal<SimpleDateFormat> FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    };

    private TimeFormat() {
    }

    public static String format(Date date) throws JSONException {
        if (date == null) {
            throw new JSONException("date cannot be null");
        }
        return FORMAT.get().format(date);
    }

    public static Date parse(String text) throws JSONException {
        if (text == null) {
            throw new JSONException("date cannot be null");
        }
        try {
            return FORMAT.get().parse(text);
        } catch (ParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
