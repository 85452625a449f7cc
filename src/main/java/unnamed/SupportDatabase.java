package unnamed;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The framework open helper behind LazyDatabaseOpenHelper: opens the database file and hands
 * each open step to the database's callback (configure, create, upgrade, downgrade, open) with
 * the database wrapped as a SqliteDbConnection.
 */
public final class SupportDatabase extends SQLiteOpenHelper {
    public final SwipeDragCallback callback;
    public final boolean readOnly;
    private SqliteDbConnection connection;

    public SupportDatabase(Context context, String name, DatabaseErrorHandler errorHandler,
            SwipeDragCallback callback, boolean readOnly) {
        super(context, name, null, callback.version, errorHandler);
        this.callback = callback;
        this.readOnly = readOnly;
    }

    /** The open database; read-only helpers give the readable one even when asked to write. */
    public synchronized SqliteDbConnection getConnection(boolean writable) {
        SQLiteDatabase db = writable && !readOnly ? getWritableDatabase() : getReadableDatabase();
        return wrap(db);
    }

    private synchronized SqliteDbConnection wrap(SQLiteDatabase db) {
        if (connection == null || connection.database != db) {
            connection = new SqliteDbConnection(db);
        }
        return connection;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onAttached(wrap(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            callback.writeHeader(wrap(db));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            callback.writeItems(wrap(db), oldVersion, newVersion);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            callback.writeRange(wrap(db), oldVersion, newVersion);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        try {
            callback.writeFooter(wrap(db));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void close() {
        super.close();
        connection = null;
    }
}
