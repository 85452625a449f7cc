package dramerex;

import unnamed.JsonObjectWrapper;

/**
 * A named entry read from JSON: its name and its optional info object.
 */
public final class np2 {
    public final JsonObjectWrapper info;
    public final String name;

    public np2(JsonObjectWrapper info, String name) {
        this.info = info;
        this.name = name;
    }
}
