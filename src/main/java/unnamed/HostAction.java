package unnamed;

/**
 * Runs once a folder write of DragController is done: kind 2 (a reorder inside the folder)
 * redraws the open folder, other kinds (a tile moved out) rebind the Metro screen's tiles.
 */
public final class HostAction implements Runnable {
    public final DataHolder host;
    public final int kind;

    public HostAction(DataHolder host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        MetroScreen screen = (MetroScreen) host.delegate;
        if (kind == 2) {
            screen.refreshSelectedFolder();
        } else {
            screen.refreshTiles();
        }
    }
}
