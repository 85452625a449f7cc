/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern, with JSON
 * null and Java null mapping to each other both ways. The static factory returns a new adapter
 * only when the requested raw type is java.sql.Date, and null otherwise. Parsing and formatting
 * share one SimpleDateFormat, so each use holds the adapter's lock.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    public static final JsonTypeAdapterFactory FACTORY;
    public final SimpleDateFormat dateFormat;

    @Override
    public final Object read(JsonReaderLike2 jsonReader) {
        // kind 9: the next value is null
        if (jsonReader.peekKind() == 9) {
            jsonReader.consumeNull();
            return null;
        } else {
            String s = jsonReader.readString();

            Date sqlDate;
            synchronized (SqlDateAdapter.this) {
                // Parsing can change the format's time zone, so it is saved here and restored in
                // finally, even when parsing fails.
                TimeZone timeZone = this.dateFormat.getTimeZone();
                try {
                    java.util.Date utilDate = this.dateFormat.parse(s);
                    sqlDate = new Date(utilDate.getTime());
                } catch (ParseException parseException) {
                    // The message carries the unparsed text and the reader's path to locate the
                    // bad value.
                    throw new ProcessingException("Failed parsing '" + s + "' as SQL Date; at path " + jsonReader.getPath(), parseException);
                } finally {
                    this.dateFormat.setTimeZone(timeZone);
                }
            }

            return sqlDate;
        }
    }

    @Override
    public final void write(JsonWriter2 jsonWriter, Object obj) {
        Date date = (Date) obj;
        String s;
        if (date == null) {
            jsonWriter.writeNull();
        } else {
            synchronized (this) {
                s = this.dateFormat.format(date);
            }

            jsonWriter.value(s);
        }
    }

    private SqlDateAdapter() {
        // Uses the default locale, so month abbreviations depend on the runtime locale.
        this.dateFormat = new SimpleDateFormat("MMM d, yyyy");
    }

    static {
        FACTORY = new JsonTypeAdapterFactory() {
            @Override
            public final TypeAdapter create(Gson gson, TypeToken typeToken) {
                return typeToken.getRawType() == Date.class ? new SqlDateAdapter() : null;
            }
        };
    }
}
