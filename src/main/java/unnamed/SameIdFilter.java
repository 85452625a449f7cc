package unnamed;

import java.util.function.Predicate;

/** Matches the home items with the same id as the given one. */
public final class SameIdFilter implements Predicate<Object> {
    public final int kind;
    public final LauncherItemEntity target;

    public SameIdFilter(int kind, LauncherItemEntity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean test(Object item) {
        return item != null && ((LauncherItemEntity) item).id == target.id;
    }
}
