package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A write of Metro layout rows: kind 4 rows that took new places (renumbered children of a
 * folder, a drag or resize), kind 6 tiles just dropped into a folder. Both update the rows.
 * Kind 3 reads the children of one item instead and hands them to the callback.
 */
public final class ItemTask implements Runnable {
    public final int kind;
    public final List items;
    public HomeMetadataRepository repository;
    public long id;
    public ResultsCallback callback;

    public ItemTask(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    public ItemTask(HomeMetadataRepository repository, long id, ResultsCallback callback, int kind) {
        this.kind = kind;
        this.items = null;
        this.repository = repository;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind == 3) {
            callback.onResults(repository.listByContainer(id));
            return;
        }
        if (!items.isEmpty()) {
            MessageCallback.dao().updateAll(new ArrayList(items));
        }
    }
}
