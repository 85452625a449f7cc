package unnamed;

/**
 * One icon of the search shell sphere, projected for this frame: screen position, depth (for
 * sorting), size, scale and alpha.
 */
public final class ShellTile {
    public final AgendaItem item;
    public final float x;
    public final float y;
    public final float depth;
    public final float size;
    public final float scale;
    public final float alpha;

    public ShellTile(AgendaItem item, float x, float y, float depth, float size, float scale, float alpha) {
        this.item = item;
        this.x = x;
        this.y = y;
        this.depth = depth;
        this.size = size;
        this.scale = scale;
        this.alpha = alpha;
    }
}
