/*
 * Builds PathSegment values, flagging input whose first character is a colon; empty input gets
 * false. The charset and defaults fields are shared constants.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.BitSet;

public abstract class PathSegmentFactory {
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    public static final ParserDefaults defaults = DefaultOptions.DEFAULT;

    public static PathSegment create(String input, ParserOptions opts) {
        boolean startsWithColon = false;
        if (!input.isEmpty() && input.charAt(0) == ':') {
            startsWithColon = true;
        }
        // touches the character table before the segment is built
        return new PathSegment(input, startsWithColon, opts);
    }
}
