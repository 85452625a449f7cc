package unnamed;

import java.util.ArrayList;

/**
 * The state of the workspace's item module: whether it is active, and whether it is paused (a
 * panel is working on the items). Items handed to it while paused wait in pendingItems; flush
 * detaches, once the module runs again, the waiting items whose views are still attached.
 */
public final class ModuleState {
    public boolean active;
    public boolean paused;
    public final ArrayList<Deletable> pendingItems = new ArrayList<>();

    public final void flush() {
        if (paused || pendingItems.isEmpty()) {
            return;
        }
        ArrayList<Deletable> items = new ArrayList<>(pendingItems);
        pendingItems.clear();
        if (!active) {
            return;
        }
        for (Deletable item : items) {
            if (item != null && item.getView().getParent() != null) {
                item.detachView();
            }
        }
    }
}
