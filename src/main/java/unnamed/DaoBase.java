package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Base of the table stores: each names its table and its dao. Database work goes to one
 * background queue, so the stores' reads and writes run in the order they were handed in.
 */
public abstract class DaoBase {
    public final BaseDao dao = getDao();

    public abstract BaseDao getDao();

    public abstract String getTableName();

    /** Inserts the rows through the dao, on the calling thread; their new ids in order. */
    public long[] insert(java.util.List entities) {
        return this.dao.insertAll(entities);
    }

    /** Updates the rows through the dao, on the calling thread. */
    public void updateAll(java.util.List entities) {
        this.dao.updateAll(entities);
    }

    /** Updates one row through the dao, on the calling thread. */
    public void updateItem(Object entity) {
        this.dao.update(entity);
    }

    /** Deletes every row of the table, on the calling thread (as AsyncDataStore's clear does). */
    public void deleteAll() {
        LauncherDatabase.getInstance(true).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ".concat(getTableName()));
    }

    /** Hands the rows, in the order given, to callback on the store's queue. */
    public void sortLabels(java.util.List data, ListCallback callback) {
        execute(() -> callback.onResult(data));
    }

    /** The registered repository for the class. */
    public static Object obtain(Class type, boolean create) {
        return LauncherDatabase.getRepository(type);
    }

    public static void execute(Runnable task) {
        ThreadUtils.executeSerial(task);
    }

    public static void submit(Runnable task) {
        ThreadUtils.executeSerial(task);
    }

    public static void post(Runnable task) {
        ThreadUtils.executeSerial(task);
    }

    public static void runAsync(Runnable task) {
        ThreadUtils.executeSerial(task);
    }

    public static void runTask(Runnable task) {
        ThreadUtils.executeSerial(task);
    }

    public static void runInBackground(Runnable task) {
        ThreadUtils.executeSerial(task);
    }
}
