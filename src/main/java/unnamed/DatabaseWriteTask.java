/*
 * Runs a guarded database write in two stages, selected by kind. With kind 0, run gets the
 * LauncherDatabase instance and hands it a copy of this task with kind 1, so the real work runs
 * through that database's execute. With any other kind, run rereads every item through the owner's
 * store and rejects the batch on the first mismatch. It checks cancelCheck, rewrites each reread
 * row, and checks cancelCheck once more. Each failure throws WriteAbortedException with "conflict"
 * or "superseded".
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public final class DatabaseWriteTask implements Runnable {
    /**
     * 0 forwards a kind-1 copy to the database; every other value performs the checked write on
     * the calling thread.
     */
    public final int kind;

    public final HomeMetadataRepository owner;

    public final ArrayList items;

    public final int countA;

    public final int countB;

    /**
     * Must return true for the write to continue; false at either check aborts with "superseded".
     */
    public final BooleanSupplier cancelCheck;

    public DatabaseWriteTask(HomeMetadataRepository repository, ArrayList undoItems, int pageBefore, int pageAfter, BooleanSupplier cancel, int kind) {
        this.kind = kind;
        owner = repository;
        items = undoItems;
        countA = pageBefore;
        countB = pageAfter;
        cancelCheck = cancel;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                {
                    HomeMetadataRepository repository = owner;

                    // Calling getClass() throws NullPointerException early if owner is null.
                    repository.getClass();
                    LauncherDatabase database = LauncherDatabase.getInstance(false);

                    DatabaseWriteTask undoTask = new DatabaseWriteTask(owner, items, countA, countB, cancelCheck, 1);
                    database.execute(undoTask);
                    break;
                }

            default:
                {
                    // The owner's store is cast to HomeMetadataDao, so the owner must hold that
                    // DAO type.
                    HomeMetadataDao dao = (HomeMetadataDao) owner.store;

                    int pageCount = countA;
                    int targetPage = countB;

                    // Rejects the batch if either count is below 1 or both are 2 or more, so
                    // (1,1), (1,5) and (4,1) pass while (2,2) and (0,3) throw.
                    if (pageCount < 1 || targetPage < 1 || pageCount >= 2 && targetPage >= 2) {
                        throw new WriteAbortedException("conflict");
                    }

                    ArrayList snapshots = new ArrayList();
                    for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) this.items) {
                        // Each item is reread by id, and the stored row, not the passed item, is
                        // what gets written back later.
                        LauncherItemEntity current = dao.findById(item.id);
                        if (!AppUiHelper.isSameConfig(current, item) || !WallpaperStateUtils.isDefaultScaled(current) || !WallpaperStateUtils.isSuccessChain(current, new LongMapper(dao, 1))) {
                            throw new WriteAbortedException("conflict");
                        }

                        snapshots.add(current);
                    }

                    // The first check happens after all reads and before any write, so a
                    // superseded batch leaves the rows untouched.
                    if (!cancelCheck.getAsBoolean()) {
                        throw new WriteAbortedException("superseded");
                    }

                    for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) snapshots) {
                        // Each update must report exactly one changed row, otherwise the batch
                        // stops with "conflict" partway through.
                        if (dao.updateLayout(item.id, item.containerId, item.position, item.componentName, item.userId, item.cellX, item.cellY, 1) != 1) {
                            throw new WriteAbortedException("conflict");
                        }
                    }

                    // The second check comes after the writes, so a late cancel still throws, but
                    // the rows are already updated.
                    if (!cancelCheck.getAsBoolean()) {
                        throw new WriteAbortedException("superseded");
                    }

                    break;
                }
        }
    }
}
