/*
 * Returns whatever set of int arrays UiUtils.loadEmojiConsistencySet supplies, unchanged.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySets {
    public static Set<int[]> empty() {
        return UiUtils.loadEmojiConsistencySet();
    }
}
