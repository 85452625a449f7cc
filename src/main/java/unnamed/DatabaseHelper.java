package unnamed;

/**
 * The open helper of a database file, as DatabaseHelperFactory makes it (DefaultDatabaseHelper).
 * No members are called through this type yet.
 */
public interface DatabaseHelper {
}
