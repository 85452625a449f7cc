/*
 * Holds a logging Level, a raw Set of filters and a LogHandler, each fixed at construction.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogPolicy {
    public final Level level;
    public final Set filters;
    public final LogHandler handler;

    public LogPolicy(Level level, Set filters, LogHandler handler) {
        this.level = level;
        this.filters = filters;
        this.handler = handler;
    }
}
