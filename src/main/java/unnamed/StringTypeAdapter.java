/*
 * Reads JSON values as strings, turning a null token into null and a boolean into its text form.
 * It wraps IOException in the unchecked IoParseException and writes values back as strings.
 */
package unnamed;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter {
    @Override
    public String read(JsonReaderLike2 reader) {
        try {
            return readChecked(reader);
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    private String readChecked(JsonReaderLike2 reader) throws IOException {
        int token = reader.peek();
        // 9: null token, 8: boolean token
        if (token == 9) {
            // The null token must be consumed so that the reader advances past it.
            reader.nextNull();
            return null;
        }
        
        if (token == 8) {
            // Booleans are accepted as strings, so reading true yields "true".
            return Boolean.toString(reader.nextBoolean());
        }

        return reader.nextString();
    }

    @Override
    public void write(JsonWriter2 writer, Object value) {
        // A value that is not a String fails with ClassCastException.
        writer.value((String) value);
    }
}
