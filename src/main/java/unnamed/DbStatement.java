package unnamed;

/**
 * A prepared SQL statement that is stepped row by row; columns are read by index.
 */
public interface DbStatement extends AutoCloseable {
    boolean step();

    /** Binds a value to the 1-based parameter index before the first step. */
    void bindLong(int index, long value);

    void bindString(int index, String value);

    String getText(int index);

    long getLong(int index);

    boolean isNull(int index);

    int getColumnCount();

    String getColumnName(int index);

    void reset();

    @Override
    void close();
}
