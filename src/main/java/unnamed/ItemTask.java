package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A write of Metro layout rows: kind 4 rows that took new places (renumbered children of a
 * folder, a drag or resize), kind 6 tiles just dropped into a folder. Both update the rows.
 */
public final class ItemTask implements Runnable {
    public final int kind;
    public final List items;

    public ItemTask(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void run() {
        if (!items.isEmpty()) {
            MessageCallback.dao().updateAll(new ArrayList(items));
        }
    }
}
