package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as several parts of the launcher keep it: an export request's primary, secondary
 * and optional item lists; an HTTP exchange's status code (isSuccessful for 2xx) and tags by
 * class; a glyph request's typeface and its glyph chars (two chars per glyph).
 */
public final class Request {
    public final ArrayList primaryList = new ArrayList();
    public final ArrayList secondaryList = new ArrayList();
    public final ArrayList optionalList = new ArrayList();
    public final Map<Class, Object> tags = new LinkedHashMap<>();
    public int code;
    public Object typeface;
    public Object chars;

    public final boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
