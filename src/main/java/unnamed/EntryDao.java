package unnamed;

/**
 * The data access object for stored entries, looked up by its class from the database or the
 * service registry.
 */
public interface EntryDao {
}
