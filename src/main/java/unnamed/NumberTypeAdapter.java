/*
 * JSON adapter that reads numbers or nulls, and writes a Number as its toString text or as JSON
 * null.
 */
package unnamed;

import java.io.IOException;

public class NumberTypeAdapter extends JsonAdapter {

    @Override
    public final Object read(JsonReaderLike2 reader) {
        // A checked IOException from reading is rethrown wrapped in the unchecked
        // IoParseException.
        try {
            return readChecked(reader);
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    private Object readChecked(JsonReaderLike2 reader) throws IOException {
        int peek = reader.peekToken();
        // Token kind 9 is consumed with skipNull and produces null; every other token goes to
        // readNumber.
        if (peek == 9) {
            reader.skipNull();
            return null;
        }
        return reader.readNumber();
    }

    @Override
    public final void write(JsonWriterLike writer, Object value) {
        Number num = (Number) value;
        if (num == null) {
            writer.nullValue();
            return;
        }
        String s = num.toString();
        writer.jsonValue(s);
    }

}
