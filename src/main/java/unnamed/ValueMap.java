/*
 * Holds a map of values; the Monitor constructor takes an unmodifiable snapshot of the monitor's
 * values, so later changes to the monitor do not show through.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueMap {
    public final Map values;

    public ValueMap(Map values) {
        // Keeps the given map as is, without copying or wrapping it.
        this.values = values;
    }

    public ValueMap(Monitor settings) {
        this.values = Collections.unmodifiableMap(new HashMap(settings.values));
    }
}
