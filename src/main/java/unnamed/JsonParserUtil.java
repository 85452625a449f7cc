/*
 * Holds JSON helpers. One checks that a string has only paired surrogates. The other parses a
 * string into a JsonValue through the shared ADAPTER, using a reader set to strictness 2.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;

public abstract class JsonParserUtil {
    public static final JsonAdapterHolder ADAPTER;

    static {
        ADAPTER = new JsonAdapterHolder(0);
    }

    // True when every surrogate in the string is part of a high/low pair
    public static boolean isWellFormed(String string) {
        int length = string.length();
        int i = 0;
        while(i != length) {
            char ch = string.charAt(i);
            ++i;
            if(Character.isSurrogate(ch)) {
                // A low surrogate that comes first fails, and so does a high surrogate at the end
                // or one not followed by a low surrogate. For example, "a" followed by a lone high
                // surrogate returns false.
                if(Character.isLowSurrogate(ch) || i == length || !Character.isLowSurrogate(string.charAt(i))) {
                    return false;
                }

                i = i + 1;
            }
        }

        return true;
    }

    public static JsonValue fromString(String json) throws IOException {
        try {
            JsonReaderLike2 reader = new JsonReaderLike2(new StringReader(json));
            reader.setStrictness(2);
            return JsonParserUtil.ADAPTER.read(reader);
        }
        catch(NumberFormatException e) {
            // A number format error from parsing is rethrown as an IOException, so callers handle
            // a single exception type.
            throw new IOException(e);
        }
    }
}
