package unnamed;

/**
 * Holds the store that a task queries.
 */
public final class RepoHolder {
    public final Object dao;

    public RepoHolder(Object dao) {
        this.dao = dao;
    }
}
