/*
 * One Runnable whose int field picks the action. Steps 0 and 2 repost themselves to the main
 * thread as steps 1 and 3, which log "resize" or "tile_image_set" and call postOrRun. Step 4
 * unpins the tile, and any other value advances the tile to its next size.
 */
package unnamed;

public final class ImageUpdateTask implements Runnable {
    public final int artwork;
    public final MetroScreen host;
    public final MetroTile target;

    public ImageUpdateTask(MetroScreen main, MetroTile tile, int step) {
        super();
        this.artwork = step;
        this.host = main;
        this.target = tile;
    }

    @Override
    public final void run() {
        MetroTile tile;
        // The same class serves for both the background half and the main-thread half of each
        // action.
        switch (artwork) {
            case 0:
                ThreadUtils.runOnMain(new ImageUpdateTask(host,target,1));
                break;
            case 1:
                tile = target;
                host.logAction("resize", true, tile.target);
                host.postOrRun(null);
                break;
            case 2:
                ThreadUtils.runOnMain(new ImageUpdateTask(host,target,3));
                break;
            case 3:
                tile = target;
                host.logAction("tile_image_set", true, tile.target);
                host.postOrRun(null);
                break;
            case 4:
                host.unpinTile(target.id);
                break;
            default:

                // Nothing happens when the tile is gone or widgetStore is null. A non-widget tile
                // is resized from its mapped shape.
                tile = target;
                long id = tile.id;
                MetroTile entry = host.findTile(id);
                if (entry != null && host.widgetStore != null) {
                    if (entry.target != TileKind.WIDGET) {
                        host.resizeTile(id, UiUtils.mapSizeClass(entry.shape));
                    } else {
                        int[] bounds = host.getWidgetBounds(id);
                        if (bounds != null) {
                            int col = entry.columnSpan;
                            // Each span grows by one until it reaches bounds[2] or bounds[3], then
                            // wraps to bounds[0] or bounds[1]. For example, column 3 with
                            // bounds[2] = 4 becomes 4, and column 4 wraps to bounds[0].
                            if (col < bounds[2]) col++; else col = bounds[0];
                            int row = entry.rowSpan;
                            if (row < bounds[3]) row++; else row = bounds[1];
                            WeatherCache ev = RangeUtils.getPage(host.widgetStore,
                                                            id, col, row);
                            // The page is applied only when it is active, and open pin suggestions
                            // are dismissed first.
                            if (ev.active) {
                                if (host.pinController != null) {
                                    host.pinController.dismissSuggestions();
                                }
                                host.layoutStore.applyPage(ev, new ActionRunnable16(host, 3));
                            }
                        }
                    }
                }
                break;
        }
    }
}
