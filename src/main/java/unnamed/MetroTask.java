package unnamed;

/**
 * A step of a Metro screen that waits for its views; kind 3 highlights a tile once they exist.
 */
public final class MetroTask implements Runnable {
    public final MetroScreen screen;
    public final long tileId;
    public final int kind;

    public MetroTask(MetroScreen screen, long tileId, int kind) {
        this.screen = screen;
        this.tileId = tileId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                screen.highlightTile(tileId);
        }
    }
}
