package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A reorder inside an open folder: the folder, the dragged tile and its shape, the tiles in their
 * order when the drag began, the grid, and the board measures that turn cells into pixels.
 */
public final class ReorderState {
    public final long folderId;
    public final long tileId;
    public final ArrayList<Long> tileIds;
    public final List<Long> originalIds;
    public final ArrayList<DisplayMode> shapes;
    public final DisplayMode dragShape;
    public final int columnCount;
    public final ForecastSchedule grid;
    public final int startIndex;
    public final float tileUnit;
    public final float tileGap;
    public final float contentLeft;
    public final int topOffset;
    public final int boardTop;
    public final int boardHeight;
    public final int extraPad;

    public ReorderState(long folderId, long tileId, ArrayList<Long> tileIds, ArrayList<DisplayMode> shapes, int columnCount, ForecastSchedule grid, int startIndex, float tileUnit, float tileGap, float contentLeft, int topOffset, int boardTop, int boardHeight, int extraPad) {
        this.folderId = folderId;
        this.tileId = tileId;
        this.tileIds = tileIds;
        this.originalIds = Collections.unmodifiableList(new ArrayList<>(tileIds));
        this.shapes = shapes;
        int index = tileIds.indexOf(tileId);
        this.dragShape = index >= 0 && index < shapes.size() ? shapes.get(index) : DisplayMode.S;
        this.columnCount = columnCount;
        this.grid = grid;
        this.startIndex = startIndex;
        this.tileUnit = tileUnit;
        this.tileGap = tileGap;
        this.contentLeft = contentLeft;
        this.topOffset = topOffset;
        this.boardTop = boardTop;
        this.boardHeight = boardHeight;
        this.extraPad = extraPad;
    }

    /** The pixel length of span cells: the cells and the gaps between them. */
    public final float measureSpan(int span) {
        return span * tileUnit + Math.max(0, span - 1) * tileGap;
    }
}
