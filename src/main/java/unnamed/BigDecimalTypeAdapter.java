/*
 * Reads and writes BigDecimal JSON values: read consumes a null token and returns null, otherwise
 * parses the string form, and wraps a parse failure with the offending text and the reader's path.
 */
package unnamed;

import java.math.BigDecimal;

public class BigDecimalTypeAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonReaderLike2 jsonReader2) {
        if (jsonReader2.peekToken() == 9) {
            jsonReader2.skipNull();
            return null;
        }
        String text = jsonReader2.readString();
        try {
            return ThemeUtils2.parseSafeBigDecimal(text);
        } catch (NumberFormatException e) {
            throw new ProcessingException(ConcatHelpers.buildTwo("Failed parsing '", text, "' as BigDecimal; at path ").append(jsonReader2.currentPath()).toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter2 jsonWriter2, Object obj) {
        jsonWriter2.value((BigDecimal) obj);
    }
}
