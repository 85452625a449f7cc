package unnamed;

import java.util.logging.Level;

/**
 * The base of the helpers that work for one owner: the host they test against, the name they
 * log under, or the app context they report to. As a log backend it logs nothing unless a
 * subclass says otherwise.
 */
public abstract class BaseHitTester {
    public final Object host;

    public BaseHitTester(Object owner) {
        this.host = owner;
    }

    public boolean isLoggable(Level level) {
        return false;
    }

    public void log(LogEvent data) {
    }
}
