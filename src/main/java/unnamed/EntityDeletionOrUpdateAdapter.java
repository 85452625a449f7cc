package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Deletes or updates entities through one prepared statement (the DAOs' delete/update adapters).
 * Subclasses give the SQL (createQuery) and bind an entity's columns; handle runs the statement
 * for one entity and the handleMultiple forms for each, returning the number of rows changed.
 * The compiled statement is shared: a caller that finds it in use gets a fresh one, which is
 * closed after use.
 */
public abstract class EntityDeletionOrUpdateAdapter {
    public final RoomDatabase database;
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public volatile SqlStatement cachedStatement;

    public EntityDeletionOrUpdateAdapter(DatabaseHolder holder) {
        this(holder.database);
    }

    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        this.database = database;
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

    public final int handle(Object entity) {
        SqlStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }

    public final int handleMultiple(Iterable entities) {
        SqlStatement statement = acquire();
        try {
            int total = 0;
            for (Object entity : entities) {
                bind(statement, entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            release(statement);
        }
    }

    public final int handleMultiple(Object[] entities) {
        SqlStatement statement = acquire();
        try {
            int total = 0;
            for (Object entity : entities) {
                bind(statement, entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            release(statement);
        }
    }

}
