package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Copies the rows of one dock form for another (ActionDispatcher.seedDockForms). */
public final class DockRowUtils {
    /** Page items in placement order: grid position, then saved order. */
    public static final Comparator pool = new IntComparator(17);

    /**
     * A copy of item as a new row (id 0) with copies of the rows stored under it, read from the
     * snapshot the factory holds; null when a row can't be copied.
     */
    public static RowPlacement buildChildTree(LauncherItemEntity item, DragHelperFactory source, int depth) {
        LauncherItemEntity copy;
        try {
            copy = (LauncherItemEntity) item.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
        copy.id = 0;
        ArrayList children = new ArrayList();
        List stored = ((DeskIndex) source.workspace).getChildren(item.id);
        if (stored != null) {
            for (Object child : stored) {
                if (child == null) {
                    continue;
                }
                RowPlacement placement = buildChildTree((LauncherItemEntity) child, source, depth + 1);
                if (placement == null) {
                    return null;
                }
                children.add(placement);
            }
        }
        return new RowPlacement(copy, children);
    }
}
