package unnamed;

import java.util.HashSet;
import java.util.function.Predicate;

/** Matches the item entities whose id is in the set. */
public final class IdSetPredicate implements Predicate<Object> {
    public final HashSet ids;
    public final int kind;

    public IdSetPredicate(HashSet ids, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return ids.contains(((LauncherItemEntity) item).id);
    }
}
