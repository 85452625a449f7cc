package unnamed;

import java.lang.ref.Reference;
import java.util.List;
import java.util.function.Predicate;

/**
 * Walks a bucket of weak references: each live referent is added to items, and cleared references
 * match, so removeMatching drops them.
 */
public final class ItemCollector implements Predicate {
    public final int kind;
    public final List items;

    public ItemCollector(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final boolean test(Object obj) {
        Object referent = ((Reference) obj).get();
        if (referent == null) {
            return true;
        }
        items.add(referent);
        return false;
    }
}
