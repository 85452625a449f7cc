/*
 * Lazily produces one of eight results, chosen by kind, from a single target. The jobs are: report
 * an activity as fully drawn, open an in-memory database, build a SQLiteOpenHelper, check database
 * state, run another LazyValue, make a random UUID string, compile a SQL statement, or release a
 * resource. Kind 0 returns null, while kind 4 and the default return the shared unit instance.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

public final class DeferredAction3 implements LazyValue {

    public final int kind;
    public final Object target;

    public DeferredAction3(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitSingleton unit = UnitSingleton.INSTANCE;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ComponentActivity) obj).reportFullyDrawn();
                return null;
            case 1:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) obj;
                return multiTypeHolder.openDatabase(":memory:");
            case 2:
                LazyDatabaseOpenHelper openHelperSpec = (LazyDatabaseOpenHelper) obj;
                SQLiteOpenHelper helper;
                String databaseName = openHelperSpec.databaseName;
                // A named database is placed under the no-backup files directory only when the
                // spec's inMemory flag is set. Otherwise the name, or a null name, goes to the
                // helper unchanged.
                if (databaseName != null && openHelperSpec.inMemory) {
                    Context context = openHelperSpec.context;
                    context.getClass();
                    File file = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), databaseName);
                    helper = new SupportDatabase(openHelperSpec.context, file.getAbsolutePath(), new DispatchingHandler(12), openHelperSpec.callback, openHelperSpec.readOnly);
                } else {
                    helper = new SupportDatabase(openHelperSpec.context, openHelperSpec.databaseName, new DispatchingHandler(12), openHelperSpec.callback, openHelperSpec.readOnly);
                }
                // Write-ahead logging is set on the helper before it is handed back to the caller.
                helper.setWriteAheadLoggingEnabled(openHelperSpec.writeAheadLoggingEnabled);
                return helper;
            case 3:
                RoomDatabase database = ((DatabaseStateCheck) obj).database;
                // Returns true when the database is closed or inside a transaction. It is false
                // only for an open database outside any transaction.
                return Boolean.valueOf(!database.isOpen() || database.inTransaction());
            case 4:
                ((LazyValue) obj).invoke();
                return unit;
            case 5:
                ((IdFactory) obj).getClass();
                UUID uuid = UUID.randomUUID();
                uuid.getClass();
                String id = uuid.toString();
                id.getClass();
                return id;
            case 6:
                SqliteConnectionBase statement = (SqliteConnectionBase) obj;
                String sql = statement.createQuery();
                RoomDatabase roomDatabase = statement.database;
                roomDatabase.getClass();
                // Both checks run before the writable database is requested, so a forbidden call
                // fails before anything is compiled.
                roomDatabase.assertNotMainThread();
                roomDatabase.assertNotSuspendingTransaction();
                return roomDatabase.getOpenHelper().getWritableDatabase().compileStatement(sql);
            default:
                ResourceReleaser.release((ReleasableResource) obj);
                return unit;
        }
    }

}
