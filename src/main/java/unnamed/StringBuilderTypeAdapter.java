/*
 * Converts JSON strings to StringBuilder and back; a JSON null reads as null, and a null builder
 * writes null.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads and writes {@link StringBuilder} values as JSON strings.
 */
public class StringBuilderTypeAdapter extends JsonAdapter {

  @Override public final Object read(JsonReaderLike2 reader) {
    try {
      return readChecked(reader);
    } catch (IOException e) {
      // The checked IOException is rethrown wrapped in the unchecked IoParseException, because
      // read declares none.
      throw new IoParseException(e);
    }
  }

  private Object readChecked(JsonReaderLike2 reader) throws IOException {
    if (reader.peek() == 9) {
      reader.nextNull();
      return null;
    }
    return new StringBuilder(reader.nextString());
  }

  @Override public final void write(JsonWriterLike writer, Object value) {
    StringBuilder entry = (StringBuilder) value;
    writer.value(entry == null ? null : entry.toString());
  }
}
