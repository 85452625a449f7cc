package unnamed;

import java.util.ArrayList;

/**
 * Puts an icon that loaded in the background into its cell of a tile grid's preview, on the main
 * thread, unless the grid started a newer load since (kind 0, TileGridView.postLoadIfCurrent).
 */
public final class PostLoadRunnable implements Runnable {
    public final TileGridView grid;
    public final int generation;
    public final int rank;
    public final ArrayList keys;
    public final GridDrawable gridDrawable;
    public final ShapedIconDrawable icon;
    public final int kind;

    public PostLoadRunnable(TileGridView grid, int generation, int rank, ArrayList keys, GridDrawable gridDrawable,
            ShapedIconDrawable icon, int kind) {
        this.grid = grid;
        this.generation = generation;
        this.rank = rank;
        this.keys = keys;
        this.gridDrawable = gridDrawable;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (grid.requestId2.get() != generation) {
            return;
        }
        ArrayList drawables = gridDrawable.drawables;
        if (rank < 0 || rank >= drawables.size() || rank >= keys.size()) {
            return;
        }
        drawables.set(rank, icon);
        gridDrawable.invalidateSelf();
        grid.invalidate();
    }
}
