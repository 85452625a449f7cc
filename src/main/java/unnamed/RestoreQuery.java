package unnamed;

/**
 * The query SkinManager.startRestore runs to restore a membership: it executes the request on the
 * given dispatcher and hands the answer to the filter, which completes the restore.
 */
public interface RestoreQuery {
    void executeRequest(Dispatcher dispatcher, ItemFilter filter);
}
