package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * What a database builder collected, handed to RoomDatabase.init and on to the open helper and
 * its open callbacks: file name, open helper factory, callbacks, migrations, journal mode and
 * the destructive-migration policy.
 */
public final class DatabaseConfiguration {
    public final Context context;
    /** File name of the database, or null for an in-memory one. */
    public final String name;
    public final OpenHelperFactory openHelperFactory;
    public final MigrationContainer migrationContainer;
    public final List<RoomCallback> callbacks;
    public final boolean allowMainThreadQueries;
    public final JournalMode journalMode;
    public final Executor queryExecutor;
    /** When a migration is missing, fail instead of recreating the schema. */
    public final boolean requireMigration;
    public final boolean allowDestructiveMigrationOnDowngrade;
    /** Start versions from which a missing migration may recreate the schema anyway. */
    public final Set<Integer> migrationNotRequiredFrom;
    /** A destructive migration drops every user table and view, not only the known ones. */
    public final boolean fallbackToDestructive;

    public DatabaseConfiguration(Context context, String name, OpenHelperFactory openHelperFactory,
                                 MigrationContainer migrationContainer, List<RoomCallback> callbacks,
                                 boolean allowMainThreadQueries, JournalMode journalMode,
                                 Executor queryExecutor, boolean requireMigration,
                                 boolean allowDestructiveMigrationOnDowngrade,
                                 Set<Integer> migrationNotRequiredFrom, boolean dropAllTables) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        this.migrationContainer = migrationContainer != null ? migrationContainer : new MigrationContainer(0);
        this.callbacks = callbacks != null ? callbacks : new ArrayList<RoomCallback>();
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode != null ? journalMode : JournalMode.TRUNCATE;
        this.queryExecutor = queryExecutor;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
        this.fallbackToDestructive = dropAllTables;
    }

    /**
     * True when going from fromVersion to toVersion without a migration path must fail rather
     * than recreate the schema.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        if (fromVersion > toVersion && allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        return requireMigration
                && (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(fromVersion));
    }
}
