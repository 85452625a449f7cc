/*
 * JSON adapter for optional doubles: reading returns null or a Double, and writing emits a JSON
 * null or the number's double value.
 */
package unnamed;

import java.io.IOException;

public class NullableDoubleAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReaderLike2 reader) {
        try {
            return readChecked(reader);
        } catch (IOException e) {
            // read declares no checked exception, so an IOException is wrapped in
            // IoParseException.
            throw new IoParseException(e);
        }
    }

    private Object readChecked(JsonReaderLike2 reader) throws IOException {
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return reader.nextDouble();
    }

    @Override
    public final void write(JsonWriterLike jsonWriterLike, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriterLike.nullValue();
        } else {
            // Any Number is written as a double, so Integer 3 is written as 3.0.
            jsonWriterLike.value(number.doubleValue());
        }
    }
}
