/*
 * Reads and writes Boolean values for a JSON-style reader and writer. A null token yields null,
 * and a string token is parsed as a boolean. Checked IOExceptions are rethrown unchecked.
 */
package unnamed;

import java.io.IOException;

public class BooleanTypeAdapter extends JsonAdapter {
	@Override
	public final Object read(JsonReaderLike2 in) {
		try {
			return readChecked(in);
		} catch (IOException e) {
			// IOExceptions are wrapped so that read can keep a signature without checked
			// exceptions.
			throw new IoParseException(e);
		}
	}

	private Object readChecked(JsonReaderLike2 in) throws IOException {
		int peek = in.peek();
      if (peek == 9) {
         in.nextNull();
         return null;
      }
      // A string token is accepted too: "TRUE" reads as true, but any other text, such as "yes",
      // reads as false.
      if (peek == 6) {
         return Boolean.parseBoolean(in.nextString());
      }
      return in.nextBoolean();
	}

	@Override
	public final void write(JsonWriterLike out, Object value) {
		out.value((Boolean) value);
	}
}
