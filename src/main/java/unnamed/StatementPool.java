package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shares one prepared statement between uses: acquire hands out the cached statement when no one
 * else holds it, otherwise a fresh one; release returns it. Subclasses prepare the statement.
 */
public abstract class StatementPool {
    public final AtomicBoolean locked = new AtomicBoolean(false);
    public volatile SqlStatement cached;

    public abstract SqlStatement createStatement();

    public final SqlStatement acquire() {
        if (locked.compareAndSet(false, true)) {
            SqlStatement statement = cached;
            if (statement == null) {
                statement = createStatement();
                cached = statement;
            }
            return statement;
        }
        return createStatement();
    }

    public final void release(SqlStatement statement) {
        if (statement == cached) {
            locked.set(false);
        }
    }
}
