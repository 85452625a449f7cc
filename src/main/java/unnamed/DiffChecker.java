/*
 * Decides whether two ArrayLists should count as having the same content.
 */
package unnamed;

import java.util.ArrayList;

public interface DiffChecker {
    boolean isSameContent(ArrayList arrayList, ArrayList arrayList2);
}
