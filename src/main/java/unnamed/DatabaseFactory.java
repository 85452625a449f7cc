package unnamed;

import android.content.Context;

/**
 * Opens databases by file name. databaseBuilder starts the builder of a database kept in a file
 * (use the in-memory DatabaseBuilder, with a null name, for one that is not).
 */
public interface DatabaseFactory {
    Database open(String name);

    static DatabaseBuilder databaseBuilder(Context context, Class databaseClass, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use an in-memory builder");
        }
        if (":memory:".equals(name)) {
            throw new IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use an in-memory builder");
        }
        return new DatabaseBuilder(context, databaseClass, name);
    }
}
