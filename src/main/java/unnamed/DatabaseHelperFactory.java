package unnamed;

/**
 * Makes the open helper of a database from its configuration (context, name, callback and flags
 * in MultiDispatcher's fields); LauncherThemeFactory makes the default one.
 */
public interface DatabaseHelperFactory {
    DatabaseHelper create(MultiDispatcher configuration);
}
