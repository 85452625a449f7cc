package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A frozen copy of the four lookup maps that GridLayoutResult (kind 20) builds up: base,
 * overrides, extras and defaults. A builder made from a snapshot copies them back, so edits on
 * either side never reach the other.
 */
public final class MapSnapshot {
    public final Map base;
    public final Map overrides;
    public final Map extras;
    public final Map defaults;

    /** Freezes the maps of a kind-20 builder (first, second, third, fourth). */
    public MapSnapshot(GridLayoutResult builder) {
        this((Map) builder.first, (Map) builder.second, (Map) builder.third, (Map) builder.fourth);
    }

    public MapSnapshot(Map base, Map overrides, Map extras, Map defaults) {
        this.base = Collections.unmodifiableMap(new HashMap(base));
        this.overrides = Collections.unmodifiableMap(new HashMap(overrides));
        this.extras = Collections.unmodifiableMap(new HashMap(extras));
        this.defaults = Collections.unmodifiableMap(new HashMap(defaults));
    }
}
