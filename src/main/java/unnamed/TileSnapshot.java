package unnamed;

/**
 * What a tile showed as an app when it turned into a folder mid-selection: the old tile, its
 * tinted colour, whether it was drawn plain (dark text) and its badge count. TileView keeps
 * drawing it inside the new folder until the selection morph ends.
 */
public final class TileSnapshot {
    public final MetroTile tile;
    public final int color;
    public final boolean darkText;
    public final int badgeCount;

    public TileSnapshot(MetroTile tile, int color, boolean darkText, int badgeCount) {
        this.tile = tile;
        this.color = color;
        this.darkText = darkText;
        this.badgeCount = badgeCount;
    }
}
