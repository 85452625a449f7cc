/*
 * Callback that receives a finished, insertion-ordered set of strings.
 */
package unnamed;

import java.util.LinkedHashSet;

public interface ItemsCallback {
    void onItemsReady(LinkedHashSet<String> hotSearches);
}
