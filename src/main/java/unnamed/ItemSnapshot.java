package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An immutable picture of a desk grid: its size and the cells placed on it. A row count of 0
 * or less leaves the height open. Readers also name the size columns/rows and the cells items.
 * As a pending list update it carries the differ, the generation it was made for, the new list
 * and the callback to run once committed.
 */
public final class ItemSnapshot {
    public final int columnCount;
    public final int rowCount;
    public final List cells;
    public final List items;
    public final Object key;
    public final Object info;
    public Object differ;
    public int generation;
    public Object newList;
    public Object commitCallback;

    public ItemSnapshot(int columns, int rows, List cells) {
        this(columns, rows, null, null, cells);
    }

    public ItemSnapshot(Object key, Object info, List cells) {
        this(0, 0, key, info, cells);
    }

    public ItemSnapshot(int columns, int rows, Object key, Object info, List cells) {
        this.columnCount = columns;
        this.rowCount = rows;
        this.key = key;
        this.info = info;
        this.cells = cells == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(cells));
        this.items = this.cells;
    }

    public DeskCell find(long id) {
        for (Object cell : cells) {
            if (cell != null && ((DeskCell) cell).id == id) {
                return (DeskCell) cell;
            }
        }
        return null;
    }

    public boolean contains(Object cell) {
        return cells.contains(cell);
    }

    /**
     * Whether the cell lies inside the grid.
     */
    public boolean fits(DeskCell cell) {
        if (cell.x < 0 || cell.y < 0 || cell.width <= 0 || cell.height <= 0) {
            return false;
        }
        if (cell.x + cell.width > columnCount) {
            return false;
        }
        return rowCount <= 0 || cell.y + cell.height <= rowCount;
    }

    /**
     * The other cells that share at least one grid square with the cell.
     */
    public List<DeskCell> overlapping(DeskCell cell) {
        ArrayList<DeskCell> result = new ArrayList<>();
        for (Object o : cells) {
            DeskCell other = (DeskCell) o;
            if (other == null || other.id == cell.id) {
                continue;
            }
            boolean apartX = other.x >= cell.x + cell.width || cell.x >= other.x + other.width;
            boolean apartY = other.y >= cell.y + cell.height || cell.y >= other.y + other.height;
            if (!apartX && !apartY) {
                result.add(other);
            }
        }
        return result;
    }

    public ItemSnapshot withCells(List newCells) {
        return new ItemSnapshot(columnCount, rowCount, key, info, newCells);
    }

}
