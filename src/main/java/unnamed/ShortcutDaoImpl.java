package unnamed;

/** The shortcut DAO's implementation: its database and the shared two-value upsert statement. */
public final class ShortcutDaoImpl {
    public final RoomDatabase database;
    public final LauncherStatementProvider upsertStatement;

    public ShortcutDaoImpl(RoomDatabase database, LauncherStatementProvider upsertStatement) {
        this.database = database;
        this.upsertStatement = upsertStatement;
    }
}
