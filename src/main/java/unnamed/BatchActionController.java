package unnamed;

import java.util.ArrayList;

/**
 * The batch app picker's list state (BatchActionWindow.controller): the stored entries of the
 * picker's owner (items), those still to be resolved to their apps and selected in the window
 * (pending), and the load state (logger; level 0 is idle, so refresh runs at once).
 */
public final class BatchActionController {
    public final WindowHost host;
    public BatchActionWindow owner;
    public ArrayList items = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public final LogFactory logger = new LogFactory(0);

    public BatchActionController(WindowHost host) {
        this.host = host;
    }

    /** Queues every stored entry again; the window's load step (BackgroundTask 21) resolves them. */
    public void refresh() {
        pending.clear();
        pending.addAll(items);
    }
}
