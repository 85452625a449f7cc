package unnamed;

/**
 * Creates the open helper (the connection to the database file) for a database configuration.
 */
public interface OpenHelperFactory {
    DatabaseConnection create(ChipSelectionState configuration);
}
