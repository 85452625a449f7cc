package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Hands sorted category items and their keys to a ViewController2 on the main thread, unless a
 * later load (a newer loadToken) has started since; the grid is then built from them.
 */
public final class SortedItemsTask implements Runnable {
    public final ViewController2 controller;
    public final int loadToken;
    public final ArrayList items;
    public final HashSet keys;
    public final int kind;

    public SortedItemsTask(ViewController2 controller, int loadToken, ArrayList items, HashSet keys, int kind) {
        this.controller = controller;
        this.loadToken = loadToken;
        this.items = items;
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ViewController2 controller = this.controller;
        if (controller.loadToken != loadToken) {
            return;
        }
        controller.loading = false;
        controller.pendingItems = items;
        controller.pendingKeys = keys;
        controller.pendingLoad = false;
        controller.populateEntries("sorted");
    }
}
