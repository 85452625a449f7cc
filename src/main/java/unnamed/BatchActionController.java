package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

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
    /** The pick list's rows, the rows picked so far, and who is told of each pick. */
    public ViewAdapter listStore;
    public final HashSet selectedItems = new HashSet();
    public Listener listener;

    /** Told when a row of the pick list is checked or unchecked. */
    public interface Listener {
        void onItemChecked(LauncherAppItem app, boolean checked);
    }

    public BatchActionController(WindowHost host) {
        this.host = host;
    }

    /** Queues every stored entry again; the window's load step (BackgroundTask 21) resolves them. */
    public void refresh() {
        pending.clear();
        pending.addAll(items);
    }
}
