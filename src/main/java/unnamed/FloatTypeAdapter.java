/*
 * Reads and writes JSON numbers as Java Float values and maps null in both directions; read wraps
 * any IOException from the reader in an unchecked IoParseException.
 */
package unnamed;

import java.io.IOException;

public class FloatTypeAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReaderLike2 reader) {
        try {
            return readChecked(reader);
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    private Object readChecked(JsonReaderLike2 reader) throws IOException {
        // A peek result of 9 is handled as null: the value is skipped and null is returned;
        // otherwise the number is read as a double and narrowed to float.
        if (reader.peek() == 9) {
            reader.skipValue();
            return null;
        } else {
            return (float) reader.nextDouble();
        }
    }

    @Override
    public final void write(JsonWriterLike writer, Object value) {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
        } else {
            Number result = number;
            // Any Number that is not a Float is converted with floatValue before writing, so a
            // Double 0.1 is written as the nearest float and any extra precision is lost.
            if (!(number instanceof Float)) {
                result = number.floatValue();
            }

            writer.value(result);
        }
    }
}
