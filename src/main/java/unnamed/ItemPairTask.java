package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DragController's write after a tile moved out of a folder (kind 9): the changed rows are
 * updated and the folder left empty, when there is one, is deleted.
 */
public final class ItemPairTask implements Runnable {
    public final int kind;
    public final List changed;
    public final LauncherItemEntity removed;

    public ItemPairTask(int kind, List changed, LauncherItemEntity removed) {
        this.kind = kind;
        this.changed = changed;
        this.removed = removed;
    }

    @Override
    public void run() {
        HomeMetadataDao dao = MessageCallback.dao();
        if (!changed.isEmpty()) {
            dao.updateAll(new ArrayList(changed));
        }
        if (removed != null) {
            dao.deleteAll(Collections.singletonList(removed));
        }
    }
}
