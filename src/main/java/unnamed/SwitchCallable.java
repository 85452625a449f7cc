package unnamed;

import kotlin.jvm.functions.Function0;

import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.ComponentActivity;

import com.google.firebase.firestore.RealtimePipeline;
import com.google.firebase.firestore.pipeline.DocumentsSource;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

// Runs one of several small actions on the target, chosen by opcode.
public final class SwitchCallable implements Function0 {
    public final int opcode;
    public final Object target;

    public SwitchCallable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int opcode = this.opcode;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        // Opcodes 0 to 8 have their own cases. Opcode 0 returns null, and opcode 5 and the default
        // return Unit.
        switch (opcode) {
            case 0:
                ((ComponentActivity) target).reportFullyDrawn();
                return null;
            case 1:
                // ":memory:" is the name SQLite uses for an in-memory database.
                return ((AppLibraryAdapter2) target).findProvider(":memory:");
            case 2:
                return DocumentsSource.a((DocumentsSource) target);
            case 3: {
                LazyOpenHelper config = (LazyOpenHelper) target;
                String name = config.name;
                SQLiteOpenHelper helper;
                // Only a named database with useNoBackupDirectory set gets an absolute path under
                // the no-backup files directory. Otherwise the name is passed as given, including
                // null.
                if (name != null && config.useNoBackupDirectory) {
                    File file = new File(Objects.requireNonNull(config.context.getNoBackupFilesDir()), name);
                    helper = new SqliteOpenHelperImpl(config.context, file.getAbsolutePath(), new MultiDispatcher(),
                            config.callback, config.allowDataLossOnRecovery);
                } else {
                    helper = new SqliteOpenHelperImpl(config.context, config.name, new MultiDispatcher(),
                            config.callback, config.allowDataLossOnRecovery);
                }
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            }
            case 4: {
                DatabaseHolder database = ((DatabaseRef) target).database;
                // True when the database is closed, or when it is open and ready.
                return !database.isOpen() || database.isReady();
            }
            case 5:
                ((Function0) target).invoke();
                return unit;
            case 6: {
                UUID uuid = UUID.randomUUID();
                return uuid.toString();
            }
            case 7:
                return RealtimePipeline.c((RealtimePipeline) target);
            case 8: {
                QueryHolder holder = (QueryHolder) target;
                String sql = holder.getSql();
                DatabaseHolder db = (DatabaseHolder) holder.database;
                // Both checks run before prepare, so a failing check prepares no statement.
                db.checkThread();
                db.checkTransaction();
                return db.getHelper().getDatabase()
                        .prepare(sql);
            }
            default:
                // Every other opcode, including negative ones, treats the target as a
                // DeferredAction.
                DeferredActions.perform((DeferredAction) target);
                return unit;
        }
    }

}
