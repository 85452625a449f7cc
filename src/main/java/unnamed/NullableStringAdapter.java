/*
 * Reads any scalar JSON token as a Java String. Peek type 9 is consumed and yields null, type 8
 * becomes the text true or false, and every other type goes to nextString. A checked IOException
 * while reading is rethrown wrapped in the unchecked IoParseException, and write casts the value
 * to String.
 */
package unnamed;

import java.io.IOException;

public class NullableStringAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReaderLike2 jsonReader) {
        try {
            return readChecked(jsonReader);
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    private Object readChecked(JsonReaderLike2 jsonReader) throws IOException {
        int type = jsonReader.peek();
        Object result;
        if (type == 9) {
            jsonReader.nextNull();
            result = null;
        } else if (type == 8) {
            result = Boolean.toString(jsonReader.nextBoolean());
        } else {
            result = jsonReader.nextString();
        }

        return result;
    }

    @Override
    public final void write(JsonWriterLike jsonWriterLike, Object obj) {
        jsonWriterLike.value((String)obj);
    }
}
