/*
 * Creates a java.util.logging Logger for a stored class name on first use and caches it in a
 * volatile field. Double-checked locking on a separate lock object means concurrent first calls
 * store only one logger.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public volatile Object logger;
    public final Object lock;
    public final String loggerName;

    public LazyLogger(Class clazz) {
        this.lock = new SerializablePlaceholder();
        this.loggerName = clazz.getName();
    }

    public Logger getLogger() {
        Logger logger = (Logger) this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            // Read again under the lock, because another thread may have set the logger between
            // the first check and here.
            logger = (Logger) this.logger;
            if (logger == null) {
                logger = Logger.getLogger(this.loggerName);
                this.logger = logger;
            }
        }
        return logger;
    }

    /**
     * Stores only the name and a plain lock object.
     */
    public LazyLogger(String str, MultiHolder multiHolder, ValueFunction valueFunction, BuilderProvider builderProvider) {
        this.loggerName = str;
        this.lock = new Object();
    }
}
