package unnamed;

/**
 * A prepared SQL statement that is stepped row by row; columns are read by index.
 */
public interface DbStatement extends AutoCloseable {
    boolean step();

    String getText(int index);

    long getLong(int index);

    boolean isNull(int index);

    int getColumnCount();

    String getColumnName(int index);

    void reset();

    @Override
    void close();
}
