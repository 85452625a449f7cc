package unnamed;

import java.util.List;

/**
 * Writes entities of one table. The list forms write each entity in turn unless a DAO does it
 * in one statement.
 */
public interface BaseDao<T> {
    long insert(T entity);

    void update(T entity);

    void delete(T entity);

    default long[] insertAll(List<? extends T> entities) {
        long[] ids = new long[entities.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = insert(entities.get(i));
        }
        return ids;
    }

    default void updateAll(List<? extends T> entities) {
        for (T entity : entities) {
            update(entity);
        }
    }

    default void deleteAll(List<? extends T> entities) {
        for (T entity : entities) {
            delete(entity);
        }
    }

    /** Writes out buffered changes; the DAOs here write each call at once, so nothing is left. */
    default void flush() {
    }
}
