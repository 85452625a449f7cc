package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** How a JSON structure is read or written: object, list, map or polymorphic object. */
public enum JsonMode {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    POLY_OBJ('[', ']');

    public static final List<JsonMode> ALL_MODES = Collections.unmodifiableList(Arrays.asList(values()));

    public final char begin;
    public final char end;

    JsonMode(char begin, char end) {
        this.begin = begin;
        this.end = end;
    }
}
