package unnamed;

import java.util.List;
import java.util.function.Predicate;

/**
 * Kind 0 walks a listener list of CleanupReferences (TypedHolder.getListeners): each live
 * referent is added to the result list and kept; a cleared reference matches, so removeMatching
 * drops it from the stored list.
 */
public final class CollectingPredicate implements Predicate {
    public final int kind;
    public final List result;

    public CollectingPredicate(int kind, List result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final boolean test(Object other) {
        Object referent = ((CleanupReference) other).get();
        if (referent == null) {
            return true;
        }
        result.add(referent);
        return false;
    }
}
