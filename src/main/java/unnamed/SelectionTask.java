package unnamed;

import java.util.LinkedHashSet;

/**
 * Hands a selection on to its listener. Kind 22 gives the ids to the items callback that the
 * handler host serves.
 */
public final class SelectionTask implements Runnable {
    public final int kind;
    public final ActionHandlerHost host;
    public final LinkedHashSet ids;
    public final boolean clear;

    public SelectionTask(ActionHandlerHost host, LinkedHashSet ids, boolean clear, int kind) {
        this.kind = kind;
        this.host = host;
        this.ids = ids;
        this.clear = clear;
    }

    @Override
    public void run() {
        LinkedHashSet selection = clear ? new LinkedHashSet() : ids;
        switch (kind) {
            case 22:
            default:
                ((ItemsCallback) host.target).onItemsReady(selection);
        }
    }
}
