/*
 * Freezes an AppController builder into an immutable configuration. enabled comes from the
 * builder's suppressed flag. Its EnumMap of collections becomes a map of unmodifiable list copies
 * keyed by AdPlacement, and its LinkedHashMap becomes an unmodifiable copy that keeps insertion
 * order. An empty map becomes the shared empty map, and later changes to the builder do not reach
 * these copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Configuration2 {
    public static final Configuration2 defaults;
    public final boolean enabled;
    public final Map listsByType;
    public final Map mapByName;

    static {
        AppController builder = new AppController(1);
        defaults = new Configuration2(builder);
        AppController suppressedBuilder = new AppController(1);
        suppressedBuilder.suppressed = false;
        new Configuration2(suppressedBuilder);
    }

    public Configuration2(AppController appController) {
        boolean bl = appController.suppressed;
        // The builder's state must be a LinkedHashMap and its view an EnumMap, or these casts
        // throw.
        Map byName = (LinkedHashMap) appController.state;
        this.enabled = bl;
        EnumMap byType = (EnumMap) appController.view;
        if (byType.isEmpty()) {
            this.listsByType = Collections.EMPTY_MAP;
        } else {
            EnumMap enumMap = new EnumMap<>(AdPlacement.class);
            for (Map.Entry entry : (Set<Map.Entry>) byType.entrySet()) {
                enumMap.put((AdPlacement) entry.getKey(), Collections.unmodifiableList(new ArrayList<>((Collection) entry.getValue())));
            }
            this.listsByType = Collections.unmodifiableMap(enumMap);
        }
        this.mapByName = byName.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new LinkedHashMap<>(byName));
    }
}
