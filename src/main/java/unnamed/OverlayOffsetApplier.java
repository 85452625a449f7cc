/*
 * Shifts a tile in an ongoing edit by a grid delta. It looks the tile up, requires an edit
 * controller, and clamps the new column and row at zero. If the widget store knows the tile and
 * the drag state is 2, it advances the drag to state 3, updates its bounds and commits any result
 * the drag yields. Every failed check returns without changing anything.
 */
package unnamed;

public final class OverlayOffsetApplier {
    public final MetroScreen overlayHost;
    public final ActionCenterConfig config = new ActionCenterConfig();

    public OverlayOffsetApplier(MetroScreen overlayHost) {
        this.overlayHost = overlayHost;
    }

    public void applyOffset(int deltaX, long tileId, int deltaY) {
        MetroTile target = this.overlayHost.findTile(tileId);
        if (target == null) {
            return;
        }

        DragController editController = this.overlayHost.editController;
        if (editController == null) {
            return;
        }

        // Clamped at zero, so a tile at column 1 moved by -3 lands at column 0.
        int nextX = Math.max(0, target.column + deltaX);
        int nextY = Math.max(0, target.row + deltaY);
        PendingMeasurement overlayDragContext = editController.dragState;
        DataHolder editCoordinator = editController.host;
        ForecastSchedule forecastOverlay = ((MetroScreen) editCoordinator.delegate).widgetStore;
        if (forecastOverlay == null || overlayDragContext.state != 2 || forecastOverlay.find(tileId) == null) {
            return;
        }

        overlayDragContext.state = 3;
        overlayDragContext.startTime = tileId;
        overlayDragContext.source = forecastOverlay;
        overlayDragContext.pendingResult = null;
        overlayDragContext.updateBounds(nextX, nextY);
        WeatherCache result = overlayDragContext.takeResult();
        if (result != null) {
            editCoordinator.commit(result);
        }
    }
}
