/*
 * Reads and writes BigInteger values as JSON, turning a JSON null into a Java null and reporting
 * unparseable text together with its reader path.
 */
package unnamed;

import java.io.IOException;

import java.math.BigInteger;

public class BigIntegerTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReaderLike2 jsonReader2) {
        try {
            return readChecked(jsonReader2);
        } catch (IOException e) {
            // Wraps the checked IOException in an unchecked one so read, which declares no checked
            // exceptions, can pass it on.
            throw new IoParseException(e);
        }
    }

    private Object readChecked(final JsonReaderLike2 jsonReader2) throws IOException {
        // Token 9 is a JSON null
        if (jsonReader2.peek() == 9) {
            jsonReader2.nextNull();
            return null;
        }
        final String value = jsonReader2.nextString();
        try {
            // The length check runs before construction, and a NumberFormatException from either
            // step is rethrown naming the text, e.g. "Failed parsing '12x' as BigInteger".
            ThemeUtils2.checkNumberLength(value);
            return new BigInteger(value);
        }
        catch (final NumberFormatException ex) {
            throw new ProcessingException(new StringBuilder("Failed parsing '").append(value).append("' as BigInteger; at path ").append(jsonReader2.getPath()).toString(), ex);
        }
    }

    @Override
    public final void write(final JsonWriter2 jsonWriter2, final Object o) {
        // The object is cast directly, so anything other than a BigInteger throws
        // ClassCastException.
        jsonWriter2.value((BigInteger)o);
    }
}
