package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Told once the launcher database is open. Most classes that carry this type have nothing to do
 * then, so the call does nothing unless a class gives it a body (DatabaseCategoryListener,
 * TaggedWrapper).
 */
public interface Reader {
    default void onDatabaseOpened(LauncherDatabase database) {
    }
}
