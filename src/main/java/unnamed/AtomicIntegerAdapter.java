/*
 * Maps a JSON number to an Integer and back, and passes JSON null through as null in both
 * directions. I/O errors become IoParseException and unparseable numbers become
 * JsonSyntaxException.
 */
package unnamed;

import java.io.IOException;

import com.google.gson.JsonSyntaxException;

/**
 * Reads and writes an integer value, allowing JSON null.
 */
public class AtomicIntegerAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReaderLike2 reader) {
        try {
            return readChecked(reader);
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    private Object readChecked(JsonReaderLike2 reader) throws IOException {
        // When peek() reports 9, the value is consumed with nextNull() and read as null instead of
        // being parsed.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        try {
            return reader.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonWriterLike writer, Object value) {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
            return;
        }
        // Any Number is narrowed with intValue(), so a Long of 2^32 + 5 is written as 5.
        writer.value(number.intValue());
    }
}
