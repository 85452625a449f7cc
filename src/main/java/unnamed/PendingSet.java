package unnamed;

import java.util.HashSet;

/**
 * The requests (key pairs) a helper has in flight; each is removed, under the helper's lock, when
 * its task completes (TypedHolder.execute2).
 */
public final class PendingSet extends HashSet<Object> {
    public PendingSet() {
        super();
    }
}
