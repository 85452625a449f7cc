package unnamed;

/**
 * What the Metro tile providers and the layout store report to: the Metro screen (screen). A
 * provider says that the content of its kind of tile changed, the layout store says that an app
 * was pinned as a tile or that a tile's item was updated; the screen redraws the tiles concerned
 * on the main thread.
 */
public final class LauncherHost3 {
    public final int kind;
    public final MetroScreen screen;

    public LauncherHost3(MetroScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    /** The content of every tile of this kind changed. */
    public final void notifyTileChanged(TileKind tileKind) {
        ThreadUtils.runOnMain(() -> this.screen.refreshTilesOfType(tileKind));
    }

    /**
     * An app was pinned as the tile with this id (0 when nothing was added); isNew is false when
     * the tile already stood on the page. The tiles are bound again and the pinned one is shown.
     */
    public final void onPinned(long id, boolean isNew) {
        ThreadUtils.runOnMain(() -> {
            this.screen.refreshTiles();
            if (id > 0L) {
                this.screen.highlightTile(id);
            }
        });
    }

    /** A tile's item (by its key) was stored again; the tiles are bound again. */
    public final void refreshItem(String itemKey, boolean animate) {
        ThreadUtils.runOnMain(this.screen::refreshTiles);
    }
}
