package unnamed;

import java.io.Reader;

/**
 * The JSON reader used to parse documents into a JSON tree.
 */
public class JsonTokenReader extends JsonReaderLike2 {
    public JsonTokenReader(Reader in) {
        super(in);
    }
}
