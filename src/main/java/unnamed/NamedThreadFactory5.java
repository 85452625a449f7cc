/*
 * Creates threads that all share one fixed name and the configured daemon flag; the name is used
 * as given, with no counter appended.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory5 implements ThreadFactory {
    public final String namePrefix;
    public final boolean daemon;

    public NamedThreadFactory5(String name, boolean daemon) {
        this.namePrefix = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread th = new Thread(runnable, this.namePrefix);
        th.setDaemon(this.daemon);
        return th;
    }
}
