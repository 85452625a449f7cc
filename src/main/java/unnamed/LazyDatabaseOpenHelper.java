/*
 * Database connection that opens its SupportDatabase only on first use, through LazyValue2.
 * getStatement forces creation and returns a connection from it. close and
 * setWriteAheadLoggingEnabled act on the database only if it already exists, so neither one opens
 * it.
 */
package unnamed;

import android.content.Context;

public final class LazyDatabaseOpenHelper implements DatabaseConnection {
    public final Context context;
    public final String databaseName;
    public final SwipeDragCallback callback;
    public final boolean inMemory;
    public final boolean readOnly;
    public final LazyValue2 lazyDelegate;
    public boolean writeAheadLoggingEnabled;

    public LazyDatabaseOpenHelper(Context context, String str, SwipeDragCallback callback, boolean z, boolean z2) {
        // Throws NullPointerException at once if context or callback is null; databaseName is not
        // checked.
        context.getClass();
        callback.getClass();
        this.context = context;
        this.databaseName = str;
        this.callback = callback;
        this.inMemory = z;
        this.readOnly = z2;
        // The deferred action receives this helper with action code 2 and produces the database
        // when first asked.
        this.lazyDelegate = new LazyValue2(new DeferredAction3(2, this));
    }

    @Override // unnamed.DatabaseConnection
    public final SqliteDbConnection getStatement() {
        // First call creates the database; the true argument is passed to getConnection on every
        // call.
        return ((SupportDatabase) this.lazyDelegate.getValue()).getConnection(true);
    }

    @Override // unnamed.DatabaseConnection
    public final void close() {
        LazyValue2 lazy = this.lazyDelegate;
        if (lazy.isInitialized()) {
            ((SupportDatabase) lazy.getValue()).close();
        }
    }

    @Override // unnamed.DatabaseConnection
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override // unnamed.DatabaseConnection
    public final void setWriteAheadLoggingEnabled(boolean z) {
        LazyValue2 lazy = this.lazyDelegate;
        if (lazy.isInitialized()) {
            ((SupportDatabase) lazy.getValue()).setWriteAheadLoggingEnabled(z);
        }
        // The requested value is kept even when no database exists yet.
        this.writeAheadLoggingEnabled = z;
    }
}
