package unnamed;

/**
 * An in-memory store of database rows that can be told to read them again.
 */
public abstract class ReloadableStore {
    public abstract void reload(Object reason);
}
