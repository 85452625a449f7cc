/*
 * Runs one pooled update statement on the item database inside its own transaction. The pinned
 * flag is bound as 1 or 0 to the first parameter and the timestamp to the second. The statement
 * goes back to its pool in a finally block, even if execution fails.
 */
package unnamed;

public final class StoreWriteTask implements Runnable {
    public final int kind;
    public final HomeMetadataRepository policy;
    public final long timestamp;
    public final boolean isPinned;

    public StoreWriteTask(
            HomeMetadataRepository policy,
            long timestamp,
            boolean isPinned,
            ConstructorMarker marker,
            int kind
    ) {
        this.kind = kind;
        this.policy = policy;
        this.timestamp = timestamp;
        this.isPinned = isPinned;
    }

    @Override
    public final void run() {
        int pinnedValue = isPinned ? 1 : 0;
        long ts = timestamp;
        ItemDao itemDao = (ItemDao) policy.target;
        RoomDatabase db = itemDao.database;
        // Room throws here if the call is made inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        // Kind 0 uses the first update statement, every other kind the second one
        StatementPool pool = kind == 0 ? itemDao.updateStatement : itemDao.alternateUpdateStatement;
        SqlStatement stmt = pool.acquire();
        stmt.bindValue(1, pinnedValue);
        stmt.bindValue(2, ts);
        try {
            db.beginTransaction();
            try {
                stmt.execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            pool.release(stmt);
        }
    }
}
