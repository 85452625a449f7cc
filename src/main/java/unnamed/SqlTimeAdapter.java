/*
 * Converts java.sql.Time to and from JSON strings through one shared SimpleDateFormat, locking on
 * the adapter. FACTORY offers the adapter only for that exact raw type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends qu5 {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("");

    public static final ru5 FACTORY = new ru5() {
        @Override
        public final qu5 create(nn2 gson, TypeToken type) {
            // Returning null tells Gson this factory does not handle the type; because raw types
            // are compared with ==, subclasses of Time are not matched.
            return type.getRawType() == Time.class ? new SqlTimeAdapter(0) : null;
        }
    };

    private SqlTimeAdapter() {
    }

    @Override
    public final Object read(JsonReaderLike2 in) {
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        Time time;
        // SimpleDateFormat is not thread-safe, so parse and format both lock the adapter. The time
        // zone is saved and restored because parsing can change the format's zone.
        synchronized (this) {
            TimeZone prev = dateFormat.getTimeZone();
            try {
                Date d = dateFormat.parse(s);
                time = new Time(d.getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPath(), e);
            } finally {
                dateFormat.setTimeZone(prev);
            }
        }
        return time;
    }

    @Override
    public final void write(JsonWriterLike out, Object value) {
        Time t = (Time) value;
        if (t == null) {
            out.nullValue();
        } else {
            String timeStamp;
            synchronized (this) {
                timeStamp = dateFormat.format(t);
            }
            out.value(timeStamp);
        }
    }

    public SqlTimeAdapter(int unused) {
        this();
    }
}
