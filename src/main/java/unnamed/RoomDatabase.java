package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Base of the launcher's own database (LauncherDatabase): owns the open helper that createOpenHelper
 * builds, the transaction calls the DAOs make and the thread checks they run before each query.
 */
public abstract class RoomDatabase {

    public volatile DatabaseConnection openHelper;
    public InvalidationTracker invalidationTracker;
    /** The database of the open connection, handed in by the open callback (r). */
    public volatile PrepareStatementFactory connection;
    public boolean allowMainThreadQueries;
    /** Set while a suspending transaction owns this thread's connection. */
    public final ThreadLocal<Integer> suspendingTransactionId = new ThreadLocal<>();

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract DatabaseConnection createOpenHelper(DatabaseConfiguration configuration);

    public abstract List getAutoMigrations(LinkedHashMap autoMigrationSpecs);

    public abstract Set getRequiredAutoMigrationSpecs();

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    /** Called once by the builder with the configuration it collected. */
    public void init(DatabaseConfiguration configuration) {
        this.openHelper = createOpenHelper(configuration);
        this.invalidationTracker = createInvalidationTracker();
    }

    public DatabaseConnection getOpenHelper() {
        return openHelper;
    }

    public final DatabaseConnection openHelper() {
        return getOpenHelper();
    }

    public final DatabaseConnection j() {
        return getOpenHelper();
    }

    /** The writable database of the open helper. */
    public final SQLiteDatabase getDatabase() {
        return getOpenHelper().getWritableDatabase();
    }

    /** The open callback hands in the connection once the schema is ready. */
    public final void r(PrepareStatementFactory connection) {
        this.connection = connection;
    }

    // ---- checks made before each query ----

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final void a() {
        assertNotMainThread();
    }

    public final void checkNotMainThread() {
        assertNotMainThread();
    }

    public final void assertReady() {
        assertNotMainThread();
    }

    public final void checkQueryAllowed() {
        assertNotMainThread();
    }

    public void assertNotSuspendingTransaction() {
        if (!inTransaction() && suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
    }

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void assertNotSuspending() {
        assertNotSuspendingTransaction();
    }

    public final void assertNotSuspended() {
        assertNotSuspendingTransaction();
    }

    public final void checkNoSuspendingTransaction() {
        assertNotSuspendingTransaction();
    }

    // ---- queries ----

    /**
     * Runs a pooled query on the writable database with its arguments bound, after the thread
     * checks. The caller closes the cursor and releases the query.
     */
    public Cursor query(final SqliteStatement2 query) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        return getDatabase().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.bindTo(new SqlBinder() {
                @Override
                public void bindNull(int index) {
                    sqliteQuery.bindNull(index);
                }

                @Override
                public void bindLong(int index, long value) {
                    sqliteQuery.bindLong(index, value);
                }

                @Override
                public void bindDouble(int index, double value) {
                    sqliteQuery.bindDouble(index, value);
                }

                @Override
                public void bindString(int index, String value) {
                    sqliteQuery.bindString(index, value);
                }

                @Override
                public void bindBlob(int index, byte[] value) {
                    sqliteQuery.bindBlob(index, value);
                }
            });
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.getSql(), new String[0], null);
    }

    // ---- state ----

    public final boolean isOpen() {
        DatabaseConnection helper = openHelper;
        if (helper == null) {
            return false;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        return db != null && db.isOpen();
    }

    public final boolean s() {
        return isOpen();
    }

    public final boolean inTransaction() {
        return isOpen() && getDatabase().inTransaction();
    }

    public final boolean p() {
        return inTransaction();
    }

    /** Queries go through the open helper (compat mode) rather than a connection pool. */
    public final boolean isCompatMode() {
        return openHelper != null;
    }

    public final boolean o() {
        return isCompatMode();
    }

    // ---- transactions ----

    public void beginTransaction() {
        assertNotMainThread();
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void v() {
        setTransactionSuccessful();
    }

    public final void q() {
        endTransaction();
    }

    public final void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public final <V> V runInTransaction(Callable<V> body) {
        beginTransaction();
        try {
            V result = body.call();
            setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            endTransaction();
        }
    }

    public void close() {
        DatabaseConnection helper = openHelper;
        if (helper != null) {
            try {
                helper.close();
            } catch (java.io.IOException ignored) {
                // closing a closed helper is fine
            }
        }
    }
}
