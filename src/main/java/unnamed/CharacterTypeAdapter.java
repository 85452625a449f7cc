/*
 * Converts Character values to and from single-character JSON strings, with JSON null mapping to
 * Java null in both directions; read wraps any checked IOException in an unchecked
 * IoParseException.
 */
package unnamed;

import java.io.IOException;

public class CharacterTypeAdapter extends TypeAdapter {
  @Override
  public final Object read(JsonReaderLike2 jsonReader) {
    try {
      return readChecked(jsonReader);
    } catch (IOException e) {
      throw new IoParseException(e);
    }
  }

  private Object readChecked(JsonReaderLike2 jsonReader) throws IOException {
    // token 9 is the null token
    if (jsonReader.peek() == 9) {
      jsonReader.nextNull();
      return null;
    }
    String nextString = jsonReader.nextString();
    // Only a string of exactly one char is accepted, so "" or "ab" falls through to the
    // ProcessingException, which carries the text and the reader's location.
    if (nextString.length() == 1) {
      return Character.valueOf(nextString.charAt(0));
    }
    StringBuilder sb = new StringBuilder();
    sb.append("Expecting character, got: ");
    sb.append(nextString);
    sb.append("");
    sb.append(jsonReader.getLocation());
    throw new ProcessingException(sb.toString());
  }

  @Override
  public final void write(JsonWriter2 jsonWriter, Object obj) {
    Character ch = (Character) obj;
    jsonWriter.value(ch == null ? null : String.valueOf(ch));
  }
}
