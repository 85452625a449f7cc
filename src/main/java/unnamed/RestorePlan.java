package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The rows a restore will write, their source ids, and the widget ids bound for them.
 */
public final class RestorePlan {
    public final List items;
    public final Set ids;
    public final ArrayList widgetIds = new ArrayList();

    public RestorePlan(List items, Set ids) {
        this.items = items;
        this.ids = ids;
        for (Object item : items) {
            if (item instanceof RestoreItem && ((RestoreItem) item).widget != null
                    && ((RestoreItem) item).widget.appWidgetId > 0) {
                widgetIds.add(((RestoreItem) item).widget.appWidgetId);
            }
        }
    }
}
