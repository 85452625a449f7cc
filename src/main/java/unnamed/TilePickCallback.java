package unnamed;

import java.util.function.Consumer;

/**
 * Told the id of a tile that was just added and still needs its content: kind 0 a photo tile,
 * kind 1 a countdown tile. Both open the tile editor on the main thread.
 */
public final class TilePickCallback implements Consumer {
    public final int kind;
    public final MetroScreen screen;

    public TilePickCallback(int kind, MetroScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void accept(Object tile) {
        if (tile != null) {
            ThreadUtils.runOnMain(new ActionRunnable3(screen, 4));
        }
    }
}
