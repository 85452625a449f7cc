package unnamed;

/**
 * One step of the database schema from startVersion to endVersion. The open callback runs the
 * steps of an upgrade in order, each on the same connection.
 */
public abstract class TableMigration {
    public final int startVersion;
    public final int endVersion;

    public TableMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(PrepareStatementFactory statements);
}
