/*
 * Writes a desk widget's placement (item id, metadata and cell x and y) inside a repository
 * transaction, then posts a main-thread task that carries the resulting row id, the metadata and
 * the caller's callback. A failed write still reaches the main-thread step.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.concurrent.ThreadPoolExecutor;

public final class DeskWidgetPlacementTask implements Runnable {
    public final DeskWidgetPinner pinner;
    public final long itemId;
    public final LauncherItemEntity metadata;
    public final int cellX;
    public final int cellY;
    public final PlaceCallback callback;

    public DeskWidgetPlacementTask(DeskWidgetPinner deskWidgetPinner, long itemId, LauncherItemEntity metadata, int cellX, int cellY, PlaceCallback callback) {
        this.pinner = deskWidgetPinner;
        this.itemId = itemId;
        this.metadata = metadata;
        this.cellX = cellX;
        this.cellY = cellY;
        this.callback = callback;
    }

    @Override
    public final void run() {
        long itemId = this.itemId;
        LauncherItemEntity metadata = this.metadata;
        int cellX = this.cellX;
        int cellY = this.cellY;
        DeskWidgetPinner deskWidgetPinner = this.pinner;
        long rowId;
        try {
            LauncherDatabase.getInstance(true);
            HomeMetadataRepository homeMetadataRepository = LauncherDatabase.getRepository(HomeMetadataRepository.class);
            ThreadPoolExecutor executor = DeskLayoutUtil.executor;
            // The single-element array lets the transaction task report the new row id, which is
            // read right after runInTransaction returns.
            long[] result = new long[1];
            homeMetadataRepository.runInTransaction(new PlacementWriteTask(homeMetadataRepository, itemId, metadata, cellX, cellY, result), null);
            rowId = result[0];
        } catch (RuntimeException e) {
            Logger5.logMessage("DeskWidgetHost", "widget placement write failed: " + e.getMessage(), true);
            rowId = 0L;
        }
        ThreadUtils.runOnMain(new TaskRunnable9(deskWidgetPinner, rowId, metadata, this.callback, 1));
    }
}
