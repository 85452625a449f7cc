package unnamed;

import java.util.HashSet;
import java.util.function.Predicate;

/** Matches the home items whose id is in the set. */
public final class IdFilter implements Predicate<Object> {
    public final HashSet ids;
    public final int kind;

    public IdFilter(HashSet ids, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return ids.contains(((LauncherItemEntity) item).id);
    }
}
