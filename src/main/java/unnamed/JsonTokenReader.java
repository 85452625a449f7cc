package unnamed;

import java.io.Reader;

/**
 * The JSON reader used to parse documents into a JSON tree. Parse errors are raised through fail,
 * which names the offending offset (when known) and the reader's path.
 */
public class JsonTokenReader extends JsonReaderLike2 {
    /** Character offset of the last token read, when the caller tracks it; -1 when unknown. */
    public int position = -1;

    public JsonTokenReader(Reader in) {
        super(in);
    }

    /** Throws a JsonFormatException for the given offset, with an optional hint. */
    public void fail(int offset, String message, String hint) {
        StringBuilder text = new StringBuilder(message);
        if (offset >= 0) {
            text.append(" at offset ").append(offset);
        }
        text.append(" at path ").append(getPath());
        if (hint != null && !hint.isEmpty()) {
            text.append('\n').append(hint);
        }
        throw new JsonFormatException(text.toString());
    }

    /**
     * fail with defaults: bit 1 of mask uses the reader's position instead of offset, bit 2 leaves
     * out the hint.
     */
    public static void failWithDefaults(JsonTokenReader reader, String message, int offset, int mask) {
        int at = (mask & 1) != 0 ? reader.position : offset;
        reader.fail(at, message, "");
    }
}
