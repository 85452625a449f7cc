package unnamed;

/**
 * A value that holds something to give back (a stream, a cursor, a native handle) and is closed
 * once used; close does not throw.
 */
public interface Resource extends AutoCloseable {
    @Override
    void close();
}
