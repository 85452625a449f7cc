package unnamed;

import java.util.ArrayList;

/**
 * Places a widget on the desk inside the repository's transaction: the first free spot of the
 * widget's span in a grid of the given columns and rows (row by row, left to right) that no item
 * of the desk holds. The widget is then inserted there and its row id goes to result[0]; a full
 * desk leaves result[0] at 0.
 */
public final class PlacementWriteTask implements Runnable {
    public final HomeMetadataRepository repository;
    public final long deskId;
    public final LauncherItemEntity metadata;
    public final int columns;
    public final int rows;
    public final long[] result;

    public PlacementWriteTask(HomeMetadataRepository repository, long deskId, LauncherItemEntity metadata, int columns, int rows, long[] result) {
        this.repository = repository;
        this.deskId = deskId;
        this.metadata = metadata;
        this.columns = columns;
        this.rows = rows;
        this.result = result;
    }

    @Override
    public final void run() {
        result[0] = 0L;
        ArrayList<DeskCell> placed = DeskLayoutUtil.loadFolderItems(repository, deskId);
        int spanX = Math.max(1, Math.min(columns, ((int) metadata.spanH)));
        int spanY = Math.max(1, ((int) metadata.spanV));
        for (int y = 0; y + spanY <= rows; y++) {
            for (int x = 0; x + spanX <= columns; x++) {
                // Kind 3: a widget cell.
                DeskCell candidate = new DeskCell(0L, 3, x, y, spanX, spanY);
                boolean free = true;
                for (DeskCell cell : placed) {
                    if (candidate.overlaps(cell)) {
                        free = false;
                        break;
                    }
                }
                if (free) {
                    metadata.containerId = deskId;
                    metadata.containerType = 210;
                    DeskLayoutUtil.applyLayout(metadata, candidate);
                    repository.insertItem(metadata, null);
                    result[0] = metadata.id;
                    return;
                }
            }
        }
    }
}
