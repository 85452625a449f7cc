/*
 * Reads and writes Locale values as JSON strings whose parts are joined by underscores, and wraps
 * an IOException from the reader in an unchecked IoParseException.
 */
package unnamed;

import java.io.IOException;

import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleTypeAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReaderLike2 reader) {
        try {
            return readChecked(reader);
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    private Object readChecked(JsonReaderLike2 reader) throws IOException {
        // token 9 is a JSON null
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }

        String locale = reader.nextString();
        String language = null;
        String country = null;
        String variant = null;
        // Only the first three underscore-separated parts are used: "en_US" gives new Locale("en",
        // "US"), "de_DE_POSIX" gives a three-part Locale, and any fourth part is dropped.
        StringTokenizer tokens = new StringTokenizer(locale, "_");
        if (tokens.hasMoreElements())
            language = tokens.nextToken();
        if (tokens.hasMoreElements())
            country = tokens.nextToken();
        if (tokens.hasMoreElements())
            variant = tokens.nextToken();

        if (country == null && variant == null)
            return new Locale(language);
        else if (variant == null)
            return new Locale(language, country);
        else
            return new Locale(language, country, variant);
    }

    @Override
    public final void write(JsonWriterLike writer, Object value) {
        Locale locale = (Locale) value;
        // Locale.toString joins the parts with underscores, which the read side splits again; a
        // null locale passes null to the writer.
        writer.value(locale == null ? null : locale.toString());
    }
}
