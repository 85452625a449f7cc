package unnamed;

/** Loads one entry by id and reports to the callback when it is in. */
public interface EntryLoader {
    void load(long id, LoadCallback callback);
}
