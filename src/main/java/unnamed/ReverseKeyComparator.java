/*
 * Orders elements in descending order of the value each one yields through a.a.e().
 */
package unnamed;

import java.util.Comparator;

public final class ReverseKeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are passed second-first, which reverses the ascending order of
        // compareValues.
        return ClampUtils.compareValues(((dramerex.l92) second).a.a.e(), ((dramerex.l92) first).a.a.e());
    }
}
