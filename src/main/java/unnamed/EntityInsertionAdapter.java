package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Inserts entities through one prepared INSERT statement (the DAOs' insert adapters).
 * Subclasses give the SQL (createQuery) and bind an entity's columns. Each insert returns the new
 * row id (-1 when SQLite reports a failure, as executeInsert does). The compiled statement is
 * shared: a caller that finds it in use gets a fresh one, which is closed after use.
 */
public abstract class EntityInsertionAdapter {
    public final RoomDatabase database;
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public volatile SqlStatement cachedStatement;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    public EntityInsertionAdapter(DatabaseHolder holder) {
        this(holder.database);
    }

    public abstract String createQuery();

    public abstract void bind(SqlStatement statement, Object entity);

    public final SqlStatement compile() {
        database.assertNotMainThread();
        return new SqlStatement(database.getOpenHelper().getWritableDatabase().compileStatement(createQuery()));
    }

    public final SqlStatement acquire() {
        database.assertNotMainThread();
        if (lock.compareAndSet(false, true)) {
            SqlStatement statement = cachedStatement;
            if (statement == null) {
                statement = compile();
                cachedStatement = statement;
            }
            return statement;
        }
        return compile();
    }

    public final void release(SqlStatement statement) {
        if (statement == cachedStatement) {
            statement.statement.clearBindings();
            lock.set(false);
        } else if (statement != null) {
            statement.close();
        }
    }

    public final long insertAndReturnId(Object entity) {
        SqlStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /** The new row ids, in the order of entities. */
    public final long[] insertAndReturnIdsArray(Collection entities) {
        SqlStatement statement = acquire();
        try {
            long[] ids = new long[entities.size()];
            int i = 0;
            for (Object entity : entities) {
                bind(statement, entity);
                ids[i++] = statement.executeInsert();
            }
            return ids;
        } finally {
            release(statement);
        }
    }

    public final List<Long> insertAndReturnIdsList(Collection entities) {
        long[] ids = insertAndReturnIdsArray(entities);
        ArrayList<Long> list = new ArrayList<>(ids.length);
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }

}
