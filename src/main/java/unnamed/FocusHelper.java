package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Stack;

/**
 * The drag-over preview of a DropSession's page (BasePreviewHandler.handleItemPreview checks that
 * the items may go there first): the other cards step to where the drop at the hovered cell would
 * leave them (DropHandler makes the drop itself). Mode 0 pages re-pack in reading order with the
 * dragged items at the target; other pages keep their cells.
 */
public final class FocusHelper extends BasePreviewHandler {
    public final DropSession session;
    public final GridDragManager gridManager;
    /** Set when the drag left or ended: the next preview sizes the model again first. */
    public boolean needsReset;

    public FocusHelper(DropSession session, GridDragManager gridManager) {
        super(session, gridManager);
        this.session = session;
        this.gridManager = gridManager;
    }

    @Override
    public final void applyPreviewItem(Stack stack, ProximityTarget location, Boolean directAccept, DropHandler dropHandler) {
        GridDragManager manager = this.gridManager;
        if (this.needsReset) {
            this.needsReset = false;
            manager.syncStagingSize();
        }
        manager.applyDragState(stack);
        HashMap positions = manager.getStagingPositions();
        if (dropHandler.mode == 0 && Boolean.TRUE.equals(directAccept)) {
            positions = repack(stack, location);
        }
        ViewGroup group = session.container;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Deletable && !stack.contains(child)) {
                Point pos = (Point) positions.get(child);
                if (pos != null) {
                    session.placeAt((Deletable) child, pos, true, true);
                }
            }
        }
    }

    /** The cards in proximity order, the dragged items' spans at the target, packed row by row on the staging grid. */
    public final HashMap repack(Stack stack, ProximityTarget location) {
        GridDragManager manager = this.gridManager;
        GridWrapper staging = manager.stagingGrid;
        int rows = manager.rows;
        int columns = manager.columns;
        if (((Deletable[][]) staging.grid).length != rows || staging.getColumnCount() != columns) {
            staging.allocateGrid(rows, columns);
        } else {
            staging.clearAll();
        }
        Stack spans = ClampUtils.computeSpans(stack, rows, columns);
        HashMap positions = new HashMap();
        ProximityOrder order = manager.computeProximityOrder(manager.secondaryGrid, stack, location, session.placeholder);
        for (ProximityEntry entry : order.entries) {
            if (entry.isFallback) {
                for (Object span : spans) {
                    CapacitySpan capacity = (CapacitySpan) span;
                    packNext(staging, session.placeholder, capacity.width, capacity.height, rows, columns);
                }
                continue;
            }
            LauncherItemEntity meta = entry.card.getMetaData();
            GuidePosition span = LauncherUtils5.clampRect(columns, rows, (int) meta.spanH, (int) meta.spanV);
            Point pos = packNext(staging, entry.card, span.position, span.length, rows, columns);
            if (pos != null) {
                positions.put(entry.card, pos);
            }
        }
        return positions;
    }

    /** Puts the item at the first free cell (reading order) its span fits; null when none. */
    public static Point packNext(GridWrapper grid, Deletable item, int width, int height, int rows, int columns) {
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                if (grid.isAreaFree(x, width, y, height)) {
                    grid.fillArea(item, x, width, y, height);
                    return new Point(x, y);
                }
            }
        }
        return null;
    }
}
