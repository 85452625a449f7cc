/*
 * Supplies a map of entries; DEFAULT wraps SharedMaps.DEFAULT_MAP.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {

  FixedMapProvider DEFAULT = new FixedMapProvider(SharedMaps.DEFAULT_MAP);

  Map getEntries();
}
