package unnamed;

import java.util.function.Predicate;

/**
 * Passes the launcher apps that are to be listed by name: kind 22 passes an app unless it is
 * excluded or blocked.
 */
public final class NamedItemsFilter implements Predicate {
    public final int kind;

    public NamedItemsFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        if (!(item instanceof LauncherAppItem)) {
            return false;
        }
        LauncherAppItem app = (LauncherAppItem) item;
        return !app.excluded && !app.blocked;
    }
}
