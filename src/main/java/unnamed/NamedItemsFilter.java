package unnamed;

import java.util.function.Predicate;

/**
 * Kind 22: passes the app items that carry a name to list them under (a label or the custom one)
 * and that the launcher's app filter accepts.
 */
public final class NamedItemsFilter implements Predicate {
    public final int kind;

    public NamedItemsFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        LauncherAppItem app = (LauncherAppItem) item;
        boolean named = app != null && (app.label != null && !app.label.isEmpty()
                || app.customLabel != null && !app.customLabel.isEmpty());
        return named && AppFilter.instance.accepts(app);
    }
}
