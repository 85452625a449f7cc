/*
 * Single-method callback handed a LinkedHashSet, which keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public interface SetCollector {
    void collect(LinkedHashSet linkedHashSet);
}
