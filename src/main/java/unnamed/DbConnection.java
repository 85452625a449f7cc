package unnamed;

/**
 * An open database that prepares statements.
 */
public interface DbConnection extends AutoCloseable {
    DbStatement prepare(String sql);

    @Override
    void close();
}
