/*
 * Keyed reads and writes on a Room database. Each method wraps its string key, and any value, in
 * an operation object and runs it through IconEditHelper.runCoroutineScoped; reads cast the value
 * that call returns to their own type. Reads pass the flags true, false and writes pass false,
 * true.
 */
package unnamed;

import android.util.LruCache;

import java.util.List;

public final class DataStore {
    public final RoomDatabase database;
    /**
     * Holds at most five entries.
     */
    public final LruCache lruCache = new LruCache(5);
    /** Told when the store is unloaded (MultiDelegate 10); none by default. */
    public Object listener;

    public DataStore(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    public final void remove(String str) {
        // Throws NullPointerException on a null key before anything reaches the database; every
        // method here starts with this check.
        str.getClass();
        KeyedOp f = new KeyedOp(str, 16);
        IconEditHelper.runCoroutineScoped(this.database, false, true, f);
    }

    public final WorkState getEntity(String str) {
        str.getClass();
        KeyedOp f = new KeyedOp(str, 9);
        return (WorkState) IconEditHelper.runCoroutineScoped(this.database, true, false, f);
    }

    public final SourceValue getMeta(String str) {
        str.getClass();
        KeyedOp f = new KeyedOp(str, 8);
        return (SourceValue) IconEditHelper.runCoroutineScoped(this.database, true, false, f);
    }

    public final List getList(String str) {
        str.getClass();
        KeyedOp f = new KeyedOp(str, 17);
        return (List) IconEditHelper.runCoroutineScoped(this.database, true, false, f);
    }

    public final void setExpiry(long j, String str) {
        str.getClass();
        // The call's result is unboxed as a Number and dropped, so this operation has to yield a
        // Number.
        UpdateWorkSpecAction b1 = new UpdateWorkSpecAction(0, j, str);
        ((Number) IconEditHelper.runCoroutineScoped(this.database, false, true, b1)).intValue();
    }

    public final void setFlag(int i, String str) {
        str.getClass();
        FlagOperation d0 = new FlagOperation(str, i, 1);
        IconEditHelper.runCoroutineScoped(this.database, false, true, d0);
    }

    public final void saveTime(long j, String str) {
        str.getClass();
        UpdateWorkSpecAction b1 = new UpdateWorkSpecAction(1, j, str);
        IconEditHelper.runCoroutineScoped(this.database, false, true, b1);
    }

    public final void updateEntity(WorkState workEntity, String str) {
        str.getClass();
        // As in setExpiry, the result is read as a Number and discarded.
        DatabaseAction k = new DatabaseAction(8, workEntity, str);
        ((Number) IconEditHelper.runCoroutineScoped(this.database, false, true, k)).intValue();
    }

    public final void setIndex(int operation, String str) {
        str.getClass();
        // Unlike setFlag, this passes the number first and no third argument, which selects
        // FlagOperation's other constructor.
        FlagOperation d0 = new FlagOperation(operation, str);
        IconEditHelper.runCoroutineScoped(this.database, false, true, d0);
    }
}
