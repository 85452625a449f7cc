/*
 * Decides whether two lists hold contents that count as equal.
 */
package unnamed;

import java.util.ArrayList;

public interface ListEqualityChecker {
    boolean areContentsEqual(ArrayList oldList, ArrayList newList);
}
