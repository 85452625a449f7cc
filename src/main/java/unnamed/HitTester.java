/*
 * Predicate that tries to drop an item onto a grid. For each candidate point, in list order, it
 * clamps the item's span to the grid size and asks the primary grid whether that area is free. At
 * the first free spot it fills the area and asks the host to place the item there. The type field
 * picks which host class the stored host is cast to, and both branches run the same search.
 */
package unnamed;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * Places an item at the first candidate cell where its span fits.
 */
public final class HitTester implements Predicate {
    public final ArrayList candidates;
    public final SelectionHost host;
    public final int type;

    public HitTester(SelectionHost host, ArrayList candidates, int type) {
        this.type = type;
        this.host = host;
        this.candidates = candidates;
    }

    @Override
    public final boolean test(Object object) {
        // Type 0 needs the host to be a SelectionController, and any other type needs a
        // SelectionLayout. A host of the wrong class fails the cast with ClassCastException.
        int type = this.type;
        ArrayList candidates = this.candidates;
        SelectionHost host = this.host;
        switch (type) {
            case 0:
            {
                Deletable item = (Deletable)object;
                SelectionController selectionController = (SelectionController)host;

                for(GridPoint point : (ArrayList<GridPoint>)candidates) {
                    GridDragManager grid = selectionController.gridManager;
                    // The span is read from the item metadata and clamped against the grid's
                    // columns and rows on every pass of the loop. Its position and length are the
                    // two extents given to isAreaFree and fillArea.
                    GuidePosition clampedRect = LauncherUtils5.clampRect(grid.columns, grid.rows, (int) item.getMetaData().spanH, (int) item.getMetaData().spanV);
                    GridWrapper gridWrapper = grid.primaryGrid;
                    int x = point.x;
                    int y = point.y;
                    if (gridWrapper.isAreaFree(x, clampedRect.position, y, clampedRect.length)) {
                        // The cells are filled before placeAt is called, so the grid's occupancy
                        // already matches the item's spot when the host handles it.
                        grid.primaryGrid.fillArea(item, point.x, clampedRect.position, point.y, clampedRect.length);
                        selectionController.placeAt(item, new Point(point.x, y), true, false);
                        return true;
                    }
                }

                // With no candidates, or none with room, the grid is left untouched and the result
                // is false.
                return false;
            }
            default:
            {
                Deletable item = (Deletable) object;
                SelectionLayout selectionLayout = (SelectionLayout) host;

                for (GridPoint point : (ArrayList<GridPoint>) candidates) {
                    GridDragManager grid = selectionLayout.gridManager;
                    GuidePosition clampedRect = LauncherUtils5.clampRect(grid.columns, grid.rows, (int) item.getMetaData().spanH, (int) item.getMetaData().spanV);
                    GridWrapper gridWrapper = grid.primaryGrid;
                    int x = point.x;
                    int y = point.y;
                    if (gridWrapper.isAreaFree(x, clampedRect.position, y, clampedRect.length)) {
                        grid.primaryGrid.fillArea(item, point.x, clampedRect.position, point.y, clampedRect.length);
                        selectionLayout.placeAt(item, new Point(point.x, y), true, false);
                        return true;
                    }
                }

                return false;
            }
        }
    }
}
