package unnamed;

import java.lang.ref.Reference;
import java.util.List;
import java.util.function.Predicate;

/**
 * Predicate for StateHolder2.removeMatching over weak references. Kind 1 adds each live referent
 * to list and matches (so removes) the references that were cleared.
 */
public final class ListCollector implements Predicate {
    public final int kind;
    public final List list;

    public ListCollector(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final boolean test(Object input) {
        Object referent = ((Reference) input).get();
        if (referent == null) {
            return true;
        }
        this.list.add(referent);
        return false;
    }
}
