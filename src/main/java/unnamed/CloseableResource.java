package unnamed;

/**
 * A resource whose close() throws no checked exception, so callers can close it outside a
 * try/catch (closeQuietly, the closing converter of EmptyNode).
 */
public interface CloseableResource extends AutoCloseable {
    @Override
    void close();
}
