package unnamed;

/**
 * A step of the metro tile settings page, by kind. Kind 7: the page shows its settings again
 * (after the column count changed).
 */
public final class TileConfigCallback implements Runnable {
    public final MetroTileConfigFragment fragment;
    public final int kind;

    public TileConfigCallback(MetroTileConfigFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                fragment.refreshAllItems();
                return;
        }
    }
}
