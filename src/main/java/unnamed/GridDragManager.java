/*
 * Tracks a grid of Deletable items while they are dragged, dropped or auto-filled, using two
 * GridWrapper layers sized to rows by columns. primaryGrid is the layout that applyDrop and
 * autoFill write into. applyDragState rebuilds secondaryGrid as a copy of it without the dragged
 * items, and isCellEmpty, getTargetPoint and getStagingPositions read that copy. The expected
 * order is updateRowsAndCols, then syncGridSizes or syncStagingSize, then applyDragState before
 * any target lookup. Cells hold object references, so an item spanning several cells sits in each
 * of them, and position lookups report its first cell in row-major order.
 */
package unnamed;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.function.BiConsumer;

public final class GridDragManager {
    /**
     * Effective column count, derived by updateRowsAndCols from inputColumns and layoutMode; the
     * sync methods size both grids to rows by this.
     */
    public int columns;
    /**
     * Raw values last passed to updateRowsAndCols; they are stored even when layoutMode is
     * unrecognised and columns and rows keep their old values.
     */
    public int inputColumns;
    public int inputRows;
    /**
     * 0 keeps the input size, 1 doubles rows and 2 doubles columns; getTargetPoint skips its row
     * clamp in mode 1 and its column clamp in mode 2.
     */
    public int layoutMode;
    public GridWrapper primaryGrid;
    public int rows;
    /**
     * Working copy rebuilt by applyDragState; isCellEmpty reads it, so getTargetPoint sees the
     * layout with the dragged items already lifted out.
     */
    public GridWrapper secondaryGrid;
    public GridWrapper stagingGrid;

    /**
     * Rebuilds secondaryGrid as primaryGrid minus the given items: the copy is cleared,
     * reallocated to primaryGrid's dimensions when they differ, filled cell by cell, and then each
     * Deletable in items is removed from it.
     */
    public final void applyDragState(Stack<DrawerItem> items) {
        GridWrapper grid = this.secondaryGrid;
        GridWrapper source = this.primaryGrid;
        grid.clearAll();
        grid.getClass();
        // When primaryGrid is null or is the same object as secondaryGrid, nothing is copied and
        // only the removals run on the cleared grid.
        if (source != null && source != grid) {
            if (((Deletable[][]) grid.grid).length == ((Deletable[][]) source.grid).length && grid.getColumnCount() == source.getColumnCount()) {
                grid.clearAll();
            } else {
                grid.allocateGrid(((Deletable[][]) source.grid).length, source.getColumnCount());
            }
            // Cells are copied as references, so both grids point at the same item objects.
            for (int row = 0; row < ((Deletable[][]) grid.grid).length; row++) {
                for (int col = 0; col < ((Deletable[][]) grid.grid)[row].length; col++) {
                    ((Deletable[][]) grid.grid)[row][col] = ((Deletable[][]) source.grid)[row][col];
                }
            }
        }
        // Removal affects only the copy; primaryGrid still holds the dragged items after this
        // call.
        Iterator<DrawerItem> it = items.iterator();
        while (it.hasNext()) {
            DrawerItem item = it.next();
            if (item instanceof Deletable) {
                grid.removeItem((Deletable) item);
            }
        }
    }

    /**
     * Places each pending item, in the stack's iteration order, at the first listed position where
     * primaryGrid reports its width by height area free, and writes it into primaryGrid at once.
     * Returns null when nothing is pending; otherwise it returns a Pair2 of placements for
     * animated or tracked items and the list of items that fit nowhere.
     */
    public final Pair2 autoFill(ArrayList<GridPoint> positions, Stack<CapacitySpan> pendingItems, Stack<DrawerItem> animationItems, HashMap drawerScreenPositions) {
        ArrayList<PlacementInfo> drawerSelected = new ArrayList<>();
        if (pendingItems.isEmpty()) {
            return null;
        }
        ArrayList<CapacitySpan> unplaced = new ArrayList<>();
        nextItem:
        for (CapacitySpan pendingItem : pendingItems) {
            for (GridPoint spanPoint : positions) {
                int startX = spanPoint.x;
                int startY = spanPoint.y;
                // First fit: fillArea writes into primaryGrid before the next item is checked, so
                // earlier items take positions first and later items see those cells as occupied.
                if (this.primaryGrid.isAreaFree(startX, pendingItem.width, startY, pendingItem.height)) {
                    DrawerItem drawerItem = (DrawerItem) pendingItem.item;
                    if (drawerItem instanceof Deletable) {
                        Deletable draggableCard = (Deletable) drawerItem;
                        this.primaryGrid.fillArea(draggableCard, startX, pendingItem.width, startY, pendingItem.height);
                        // Only items found in animationItems or as keys of drawerScreenPositions
                        // get a PlacementInfo, with startX and the width as its column guide and
                        // startY and the height as its row guide.
                        if ((animationItems != null && animationItems.contains(draggableCard)) || (drawerScreenPositions != null && drawerScreenPositions.containsKey(draggableCard))) {
                            drawerSelected.add(new PlacementInfo(drawerItem, new GuidePosition(startX, pendingItem.width, 11), new GuidePosition(startY, pendingItem.height, 11)));
                        }
                        continue nextItem;
                    }
                    // A fitting item that is not a Deletable is neither placed nor reported as
                    // unplaced.
                    Logger5.logIssue("autoFill failed.");
                    continue nextItem;
                }
            }
            // Reached only when no listed position fits, which includes an empty positions list.
            unplaced.add(pendingItem);
        }
        return new Pair2(drawerSelected, unplaced);
    }

    /**
     * Brings both grids to rows by columns. When primaryGrid already has that size, both are
     * cleared in place; otherwise both are passed to allocateGrid. Only primaryGrid's size is
     * compared, never secondaryGrid's.
     */
    public final void syncGridSizes() {
        GridWrapper staging = this.secondaryGrid;
        GridWrapper primary = this.primaryGrid;
        if (((Deletable[][]) primary.grid).length == this.rows) {
            if (primary.getColumnCount() == this.columns) {
                this.primaryGrid.clearAll();
                staging.clearAll();
                return;
            }
        }
        this.primaryGrid.allocateGrid(this.rows, this.columns);
        staging.allocateGrid(this.rows, this.columns);
    }

    /**
     * Unlike syncGridSizes, a matching size returns without touching either grid's contents;
     * otherwise resizeGrid is called on both.
     */
    public final void syncStagingSize() {
        GridWrapper staging = this.secondaryGrid;
        GridWrapper primary = this.primaryGrid;
        if (((Deletable[][]) primary.grid).length == this.rows) {
            if (primary.getColumnCount() == this.columns) {
                return;
            }
        }
        this.primaryGrid.resizeGrid(this.rows, this.columns);
        staging.resizeGrid(this.rows, this.columns);
    }

    /**
     * Orders the grid's items, minus those in excludeItems, by a row-major key r * stride + c
     * taken from each item's first cell. fallbackCard is slotted in at a key derived from target,
     * and each ProximityEntry records whether it is fallbackCard.
     */
    public final ProximityOrder computeProximityOrder(GridWrapper proximityGrid, Stack<DrawerItem> excludeItems, ProximityTarget target, Deletable fallbackCard) {
        int targetCol = target.getX();
        int targetRow = target.getY();
        // Row stride of every key: the column count of the target's GridLayoutDesc, which also
        // gives the last column for direction 514.
        int flatIndex = ((GridLayoutDesc) target.cellInfo).columns;
        float offsetCol = 0.0f;
        int col = targetCol;
        int row = targetRow;
        // The offset places fallbackCard just before (-0.1) or just after (+0.1) the item keyed at
        // the target cell. Direction 130 moves to column 0 and direction 514 to the last column,
        // i.e. the start or the end of that row. Direction 0 and unknown directions add no offset.
        switch (target.direction) {
            case 0:
                break;
            case 5:
            case 9:
                offsetCol = -0.1f;
                break;
            case 17:
                offsetCol = 0.1f;
                break;
            case 33:
            case 66:
                offsetCol = -0.1f;
                break;
            case 130:
                col = 0;
                offsetCol = -0.1f;
                break;
            case 258:
                offsetCol = 0.1f;
                break;
            case 514:
                col = flatIndex - 1;
                offsetCol = 0.1f;
                break;
            default:
                Logger5.logIssue("Unknown auto proximity: " + target.direction);
                break;
        }
        // Example: stride 4, target column 2, row 1 and direction 17 give 1 * 4 + 2 + 0.1 = 6.1,
        // between keys 6 and 7. The row and column are clamped to the grid first.
        double targetKey = (ClampUtils.clamp(row, 0, ((Deletable[][]) proximityGrid.grid).length - 1) * flatIndex) + ClampUtils.clamp(col, 0, proximityGrid.getColumnCount() - 1) + offsetCol;
        if (fallbackCard != null && fallbackCard.getMetaData() != null) {
            int spanWidth = (int) fallbackCard.getMetaData().spanWidth;
            int spanHeight = (int) fallbackCard.getMetaData().spanHeight;
            if (col + spanWidth > proximityGrid.getColumnCount()) {
                col = proximityGrid.getColumnCount() - spanWidth;
            }
            if (row + spanHeight > ((Deletable[][]) proximityGrid.grid).length) {
                row = ((Deletable[][]) proximityGrid.grid).length - spanHeight;
            }
        }
        ClampUtils.clamp(col, 0, proximityGrid.getColumnCount() - 1);
        ClampUtils.clamp(row, 0, ((Deletable[][]) proximityGrid.grid).length - 1);
        HashSet<Deletable> excludeSet = new HashSet<>();
        if (excludeItems != null) {
            Iterator<DrawerItem> it = excludeItems.iterator();
            while (it.hasNext()) {
                DrawerItem item = it.next();
                if (item instanceof Deletable) {
                    excludeSet.add((Deletable) item);
                }
            }
        }
        HashMap<Deletable, Double> keys = new HashMap<>();
        // Row-major scan, so an item spanning several cells keeps the key of its top-left cell;
        // null cells and excluded items get no key.
        for (int r = 0; r < ((Deletable[][]) proximityGrid.grid).length; r++) {
            for (int c = 0; c < ((Deletable[][]) proximityGrid.grid)[r].length; c++) {
                Deletable item2 = ((Deletable[][]) proximityGrid.grid)[r][c];
                double currentIndex = c;
                if (item2 != null && !excludeSet.contains(item2) && !keys.containsKey(item2)) {
                    keys.put(item2, Double.valueOf((flatIndex * r) + currentIndex));
                }
            }
        }
        // Put after the scan, so fallbackCard's key comes from the target even when the card also
        // occupies a cell, and it is included even when it is listed in excludeItems.
        if (fallbackCard != null) {
            keys.put(fallbackCard, Double.valueOf(targetKey));
        }
        ArrayList<Map.Entry<Deletable, Double>> sortedKeys = new ArrayList<>(keys.entrySet());
        EntryValueExtractor extractor = new EntryValueExtractor(1);
        // List.sort is stable, but the entries come from a HashMap, so entries that tie (direction
        // 0 landing exactly on an occupied key) have no fixed order.
        sortedKeys.sort(Comparator.comparingDouble(extractor));
        ArrayList<ProximityEntry> entries = new ArrayList<>();
        Iterator<Map.Entry<Deletable, Double>> it2 = sortedKeys.iterator();
        while (it2.hasNext()) {
            Map.Entry<Deletable, Double> entry = it2.next();
            Deletable key = entry.getKey();
            boolean isFallback = key == fallbackCard;
            entry.getValue().getClass();
            entries.add(new ProximityEntry(key, isFallback));
            key.getMetaData();
        }
        return new ProximityOrder(entries);
    }

    public static void checkMetaData(GridWrapper grid) {
        if (!CoreApplication.instance.isDebuggable()) {
            for (int row = 0; row < ((Deletable[][]) grid.grid).length; row++) {
                for (int col = 0; col < ((Deletable[][]) grid.grid)[row].length; col++) {
                    Deletable item = ((Deletable[][]) grid.grid)[row][col];
                    if (item == null) {
                        continue;
                    } else {
                        LauncherItemEntity metaData = item.getMetaData();
                        if (metaData != null) {
                            String str = ((Deletable[][]) grid.grid)[row][col].getMetaData().packageLabel;
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls biConsumer with boxed (column, row) for each cell of the placement's area, row by row;
     * columns come from span and rows from position, each as a start plus a length. Out-of-grid
     * cells are skipped, not clamped. For example, a span at 3 with length 2 and rows at 1 with
     * length 2, on a 4-column grid of at least three rows, visit only (3,1) and (3,2).
     */
    public static void forEachCell(GridWrapper grid, PlacementInfo itemPlacement, BiConsumer biConsumer) {
        int guideStart = itemPlacement.span.position;
        int guideEnd = itemPlacement.position.position;
        GuidePosition guidePosition = itemPlacement.span;
        int i = guidePosition.length + guideStart;
        int i2 = itemPlacement.position.length + guideEnd;
        while (guideEnd < i2) {
            for (int i3 = guideStart; i3 < i; i3++) {
                if (guideEnd >= 0 && guideEnd < ((Deletable[][]) grid.grid).length && i3 >= 0 && i3 < grid.getColumnCount()) {
                    biConsumer.accept(Integer.valueOf(i3), Integer.valueOf(guideEnd));
                }
            }
            guideEnd++;
        }
    }

    /**
     * Maps each item in secondaryGrid to its first row-major cell as Point(column, row), which for
     * a rectangular span is its top-left cell.
     */
    public final HashMap<Deletable, Point> getStagingPositions() {
        HashMap<Deletable, Point> positions = new HashMap<>();
        GridWrapper grid = this.secondaryGrid;
        for (int row = 0; row < ((Deletable[][]) grid.grid).length; row++) {
            for (int col = 0; col < ((Deletable[][]) grid.grid)[row].length; col++) {
                Deletable item = ((Deletable[][]) grid.grid)[row][col];
                if (item != null && !positions.containsKey(item)) {
                    positions.put(item, new Point(col, row));
                }
            }
        }
        return positions;
    }

    /**
     * Same scan over primaryGrid, so items removed from the copy by applyDragState appear here but
     * not in getStagingPositions.
     */
    public final HashMap<Deletable, Point> getViewPositions() {
        HashMap<Deletable, Point> itemPositions = new HashMap<>();
        for (int row = 0; row < ((Deletable[][]) this.primaryGrid.grid).length; row++) {
            for (int col = 0; col < ((Deletable[][]) this.primaryGrid.grid)[row].length; col++) {
                Deletable draggableCard = ((Deletable[][]) this.primaryGrid.grid)[row][col];
                if (draggableCard != null && !itemPositions.containsKey(draggableCard)) {
                    itemPositions.put(draggableCard, new Point(col, row));
                }
            }
        }
        return itemPositions;
    }

    /**
     * Starts from target's (x, y), lets some directions move the cell according to occupancy in
     * secondaryGrid, and then clamps the result to the GridLayoutDesc's columns and rows, except
     * on the axis that layoutMode exempts.
     */
    public final Point getTargetPoint(ProximityTarget target) {
        int col = target.getX();
        int row = target.getY();
        GridLayoutDesc cellInfo = (GridLayoutDesc) target.cellInfo;
        int columns = cellInfo.columns;
        int i = cellInfo.rows;
        switch (target.direction) {
            case 0:
                break;
            case 5:
            case 66:
                if (!isCellEmpty(col, row) && 0 % columns != 0) {
                    col--;
                    break;
                }
                break;
            case 9:
            case 33:
                break;
            case 17:
            case 258:
                if (!isCellEmpty(col, row) && 0 % columns != columns - 1) {
                    col++;
                    break;
                }
                break;
            // If the target cell is taken and column 0 of that row is also taken, the last column
            // of the row above is tried and used when it is empty; in every other occupied case
            // the result is column 0 of the same row.
            case 130:
                if (!isCellEmpty(col, row)) {
                    if (!isCellEmpty(0, row)) {
                        col = columns - 1;
                        int above = row - 1;
                        if (isCellEmpty(col, above)) {
                            row = above;
                            break;
                        }
                    }
                    col = 0;
                }
                break;
            // Example with 4 columns: a taken target (1,2) moves to (3,2). If (3,2) is also taken
            // and (0,3) is empty, the result is (0,3); otherwise it stays (3,2).
            case 514:
                if (!isCellEmpty(col, row)) {
                    col = columns - 1;
                    if (!isCellEmpty(col, row)) {
                        int below = row + 1;
                        if (isCellEmpty(0, below)) {
                            row = below;
                            col = 0;
                        }
                    }
                }
                break;
            // Unknown directions land on (0,0).
            default:
                col = 0;
                row = 0;
                break;
        }
        // These exemptions match the axes that updateRowsAndCols doubles in modes 1 and 2.
        int col2 = this.layoutMode != 2 ? ClampUtils.clamp(col, 0, columns - 1) : col;
        int i2 = this.layoutMode == 1 ? row : ClampUtils.clamp(row, 0, i - 1);
        return new Point(col2, i2);
    }

    /**
     * Reads secondaryGrid, not primaryGrid, so cells freed by applyDragState count as empty.
     */
    public final boolean isCellEmpty(int x, int y) {
        return this.secondaryGrid.getItemAt(x, y) == null;
    }

    /**
     * The list is filled only through the TargetRegistry that wraps it, while
     * LauncherUtils5.findFirstSortedMatch runs over primaryGrid.
     */
    public final ArrayList<GridPoint> collectItems() {
        ArrayList<GridPoint> collectedItems = new ArrayList<>();
        TargetRegistry registry = new TargetRegistry(collectedItems);
        LauncherUtils5.findFirstSortedMatch(this.primaryGrid, registry);
        return collectedItems;
    }

    /**
     * Commits a drop into primaryGrid. Deletable entries of cleanUpList are removed first so that
     * their old cells are free, then each placement is written in list order when its area is
     * free. Returns the list that PlacementCollector fills while each placement's cells are
     * visited, before that placement is written.
     */
    public final ArrayList<Deletable> applyDrop(Stack<DrawerItem> cleanUpList, List<PlacementInfo> placements, HashMap<DrawerItem, ? extends Deletable> animationMap, Deletable fallbackCard) {
        ArrayList<Deletable> drawerPlacements = new ArrayList<>();
        Iterator<DrawerItem> it = cleanUpList.iterator();
        while (it.hasNext()) {
            DrawerItem item = it.next();
            if (item instanceof Deletable) {
                this.primaryGrid.removeItem((Deletable) item);
            }
        }
        for (int placementIndex = 0; placementIndex < placements.size(); placementIndex++) {
            PlacementInfo placement = placements.get(placementIndex);
            forEachCell(this.primaryGrid, placement, new PlacementCollector(this, drawerPlacements));
            int col = placement.span.position;
            int row = placement.position.position;
            Object drawerItem = placement.item;
            // What gets written is chosen in this order: the animationMap entry for the
            // placement's item, then the item itself if it is Deletable, then fallbackCard. If
            // none applies, the case is logged and nothing is written.
            Deletable draggable = (animationMap == null || drawerItem == null) ? null : animationMap.get(drawerItem);
            if (draggable == null) {
                if (drawerItem instanceof Deletable) {
                    draggable = (Deletable) drawerItem;
                } else if (fallbackCard != null) {
                    draggable = fallbackCard;
                } else {
                    Deletable draggableCard = null;
                    Logger5.logIssue("draggable is wrong! " + (drawerItem == null ? "null" : drawerItem.getClass().getCanonicalName()));
                    draggable = draggableCard;
                }
            }
            // A placement whose area is not free is skipped silently; since earlier placements are
            // already written, list order decides which of two overlapping placements wins.
            if (draggable != null && this.primaryGrid.isAreaFree(col, placement.span.length, row, placement.position.length)) {
                this.primaryGrid.fillArea(draggable, col, placement.span.length, row, placement.position.length);
            }
        }
        return drawerPlacements;
    }

    /**
     * Example: 5 columns and 6 rows give 5 by 6 in mode 0, 5 by 12 in mode 1 and 10 by 6 in mode
     * 2. The sync methods read the rows and columns set here, so this must run before them.
     */
    public final void updateRowsAndCols(int inputColumns, int inputRows) {
        this.inputColumns = inputColumns;
        this.inputRows = inputRows;
        if (this.layoutMode == 0) {
            this.columns = inputColumns;
            this.rows = inputRows;
        } else if (this.layoutMode == 1) {
            this.columns = inputColumns;
            this.rows = inputRows * 2;
        } else if (this.layoutMode == 2) {
            this.columns = inputColumns * 2;
            this.rows = inputRows;
        } else {
            Logger5.logIssue("updateRowsAndCols failed.");
        }
    }
}
