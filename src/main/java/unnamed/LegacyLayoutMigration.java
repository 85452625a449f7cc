package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Repairs of the layout a legacy version left: which rows are a page's children, and children of
 * a container that sit outside its grid or on a cell another child already holds.
 */
public final class LegacyLayoutMigration {

    /** The rows found under the page that really are its children. */
    public static List collectChildren(LauncherItemEntity page, List rows) {
        ArrayList children = new ArrayList<>();
        if (rows != null) {
            for (Object row : rows) {
                LauncherItemEntity child = (LauncherItemEntity) row;
                if (child != null && child.id != page.id && child.containerId == page.id) {
                    children.add(child);
                }
            }
        }
        return children;
    }

    /**
     * For every container of the type, children are taken in rank order; one whose span leaves the
     * grid or covers a taken cell moves to the first free cell as a 1x1 item. Grids without a size
     * count as 5 rows of 4.
     */
    public static void repairContainer(LegacyLayoutMigration migration, HomeMetadataDao dao, int containerType) {
        for (LauncherItemEntity container : dao.findByStyleAndType(0, containerType)) {
            if (container == null) {
                continue;
            }
            int columns = container.column > 0 ? container.column : 4;
            int rows = container.row > 0 ? container.row : 5;
            boolean[][] taken = new boolean[rows][columns];
            ArrayList children = new ArrayList(collectChildren(container, dao.findByContainer(container.id)));
            children.sort((a, b) -> Integer.compare(((LauncherItemEntity) a).rank, ((LauncherItemEntity) b).rank));
            ArrayList moved = new ArrayList();
            for (Object row : children) {
                LauncherItemEntity child = (LauncherItemEntity) row;
                if (!place(taken, ((int) child.cellH), ((int) child.cellV), Math.max(1, ((int) child.spanH)), Math.max(1, ((int) child.spanV)))) {
                    int cell = firstFree(taken);
                    if (cell < 0) {
                        continue;
                    }
                    child.cellH = cell % columns;
                    child.cellV = cell / columns;
                    child.spanH = 1;
                    child.spanV = 1;
                    place(taken, ((int) child.cellH), ((int) child.cellV), 1, 1);
                    moved.add(child);
                }
            }
            if (!moved.isEmpty()) {
                dao.updateAll(moved);
            }
        }
    }

    /** Marks the span taken when it lies inside the grid on free cells only. */
    private static boolean place(boolean[][] taken, int x, int y, int spanX, int spanY) {
        if (x < 0 || y < 0 || y + spanY > taken.length || x + spanX > taken[0].length) {
            return false;
        }
        for (int r = y; r < y + spanY; r++) {
            for (int c = x; c < x + spanX; c++) {
                if (taken[r][c]) {
                    return false;
                }
            }
        }
        for (int r = y; r < y + spanY; r++) {
            for (int c = x; c < x + spanX; c++) {
                taken[r][c] = true;
            }
        }
        return true;
    }

    private static int firstFree(boolean[][] taken) {
        for (int r = 0; r < taken.length; r++) {
            for (int c = 0; c < taken[r].length; c++) {
                if (!taken[r][c]) {
                    return r * taken[r].length + c;
                }
            }
        }
        return -1;
    }
}
