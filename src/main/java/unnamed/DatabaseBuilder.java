package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executor;

/**
 * Collects the settings of a RoomDatabase (file name, or null for an in-memory one; migrations,
 * callbacks, open helper factory, journal mode, main-thread and destructive-migration flags) and
 * builds it. As with Room, the database class's generated implementation is the class of the same
 * name with "_Impl" appended, in the same package (LauncherDatabase_Impl for LauncherDatabase).
 */
public final class DatabaseBuilder {
    public final Context context;
    public final Class databaseClass;
    public final String name;
    public final ArrayList<RoomCallback> callbacks = new ArrayList<>();
    public final MigrationContainer migrationContainer = new MigrationContainer(0);
    public OpenHelperFactory openHelperFactory;
    public Executor queryExecutor;
    public JournalMode journalMode = JournalMode.AUTOMATIC;
    public boolean allowMainThreadQueries;
    /** When a migration is missing, fail instead of recreating the schema. */
    public boolean requireMigration = true;
    public boolean allowDestructiveMigrationOnDowngrade;
    /** A destructive migration drops every table and view, not only the known ones. */
    public boolean dropAllTables;

    public DatabaseBuilder(Context context, Class databaseClass, String name) {
        this.context = context;
        this.databaseClass = databaseClass;
        this.name = name;
    }

    public DatabaseBuilder addMigrations(TableMigration... migrations) {
        for (TableMigration migration : migrations) {
            addMigration(migration);
        }
        return this;
    }

    public DatabaseBuilder addMigration(TableMigration migration) {
        migrationContainer.addMigration(migration);
        return this;
    }

    public RoomDatabase build() {
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        OpenHelperFactory factory = openHelperFactory;
        if (factory == null) {
            // The default helper opens the file in the app's database directory.
            factory = configuration -> new LazyDatabaseOpenHelper((Context) configuration.storage,
                    (String) configuration.selectedIds, (SwipeDragCallback) configuration.owner,
                    configuration.singleChoice, configuration.alternateFlag);
        }
        DatabaseConfiguration configuration = new DatabaseConfiguration(context, name, factory,
                migrationContainer, callbacks, allowMainThreadQueries, resolveJournalMode(),
                queryExecutor, requireMigration, allowDestructiveMigrationOnDowngrade,
                new HashSet<Integer>(), dropAllTables);
        RoomDatabase database = newImplementation();
        database.allowMainThreadQueries = allowMainThreadQueries;
        database.init(configuration);
        return database;
    }

    /** AUTOMATIC means write-ahead logging, except on low-RAM devices, which truncate. */
    public final JournalMode resolveJournalMode() {
        if (journalMode != JournalMode.AUTOMATIC) {
            return journalMode;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && !activityManager.isLowRamDevice()) {
            return JournalMode.WRITE_AHEAD_LOGGING;
        }
        return JournalMode.TRUNCATE;
    }

    public final RoomDatabase newImplementation() {
        String implName = databaseClass.getName() + "_Impl";
        try {
            Class implClass = Class.forName(implName, true, databaseClass.getClassLoader());
            return (RoomDatabase) implClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot find implementation for " + databaseClass.getCanonicalName()
                    + ". " + implName + " does not exist", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create an instance of " + implName, e);
        }
    }
}
