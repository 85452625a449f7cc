package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A transport's attributes (its addresses, TLS session and security level), read by key.
 */
public final class SettingsAttrs {
    public static final SettingsAttrs EMPTY = new SettingsAttrs(Collections.emptyMap());

    public final Map<Object, Object> values;

    public SettingsAttrs(Map<Object, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public final Object get(Object key) {
        return this.values.get(key);
    }
}
