package unnamed;

import java.util.HashSet;

/**
 * The ranks of the page items that one page task works on.
 */
public final class RankSet extends HashSet<Integer> {
    public RankSet() {
        super();
    }
}
