package unnamed;

import java.util.ArrayList;

/**
 * Rewrites the rows of some containers (folders, stacks) together with all of their child items
 * in one update, e.g. to store their current ranks and positions again. TaskRunnable4 kind 15
 * does the work on the database thread.
 */
public final class BulkItemsTask {
    public final DaoBase dao;
    public final ArrayList<Long> ids;

    public BulkItemsTask(DaoBase dao, ArrayList<Long> containerIds) {
        this.dao = dao;
        this.ids = containerIds;
    }

    /** Queues the update on the database thread. */
    public void submit() {
        DaoBase.execute(new TaskRunnable4(15, this));
    }
}
