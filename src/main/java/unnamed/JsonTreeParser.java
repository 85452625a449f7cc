package unnamed;

import java.io.IOException;
import java.io.StringReader;

/**
 * Parses JSON text into the JsonValue tree (JsonObjectWrapper, HeaderList2, JsonPrimitive,
 * NoneSpec). The text is read leniently, as one value; text left after it is an error.
 */
public final class JsonTreeParser {
    private JsonTreeParser() {
    }

    public static JsonValue parse(String json) {
        JsonReaderLike2 reader = new JsonReaderLike2(new StringReader(json));
        reader.setStrictness(2);
        JsonValue value = ApkSigningBlockVerifier.parseMessage(reader);
        try {
            // 10 is the end of the document.
            if (!(value instanceof NoneSpec) && reader.peek() != 10) {
                throw new ProcessingException("Did not consume the entire document.");
            }
        } catch (IOException e) {
            throw new ProcessingException(e);
        }
        return value;
    }
}
