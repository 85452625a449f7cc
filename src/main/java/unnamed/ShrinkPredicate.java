package unnamed;

import java.lang.ref.Reference;
import java.util.function.Predicate;

/** Kind 1: an app-cache entry whose cached value was collected (a cleared reference); a trim drops it. */
public final class ShrinkPredicate implements Predicate<Object> {
    public final int kind;

    public ShrinkPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return item instanceof Reference && ((Reference) item).get() == null;
    }
}
