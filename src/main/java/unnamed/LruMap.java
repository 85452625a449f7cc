/*
 * Caps the map at 256 entries by dropping the eldest entry after any insert that goes past the
 * cap.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 256;
    }

    public LruMap(int i, float f, boolean z) {
        super(i, f, z);
    }
}
