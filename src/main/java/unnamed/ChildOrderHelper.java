package unnamed;

import java.util.List;

/**
 * Lays a container's children out in list order: each takes its index as rank and the next cell,
 * row by row, as the legacy-layout repair fills folder pages (MultiTaskRunnable2 18). A grid
 * without a size counts 4 columns.
 */
public final class ChildOrderHelper {
    public static void applyChildOrder(LauncherItemEntity container, List children) {
        int columns = container.column > 0 ? container.column : 4;
        for (int i = 0; i < children.size(); i++) {
            LauncherItemEntity child = (LauncherItemEntity) children.get(i);
            child.rank = i;
            child.cellH = i % columns;
            child.cellV = i / columns;
        }
    }
}
