/*
 * Gives every NamedLock built with the same name one shared ReentrantLock, looked up or created in
 * the static locksByName map under mapGuard's monitor, plus an optional tracer tagged with that
 * name.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 自定义锁，可以给对象命名
 */
public final class NamedLock {
    /**
     * 锁守卫
     */
    public static final AppBridge mapGuard = new AppBridge(22);

    /**
     * 按名字缓存的锁
     */
    public static final LinkedHashMap locksByName = new LinkedHashMap<>();

    /**
     * 同名共享的重入锁
     */
    public final ReentrantLock lock;
    /**
     * 可选的跟踪器
     */
    public final TaggedHolder4 tracer;

    public NamedLock(String name, boolean withTracer) {
        Object guar = mapGuard;
        // Guards the check-then-put so two threads with a new name cannot create two different
        // locks for it.
        synchronized (guar) {
            LinkedHashMap map = locksByName;
            Object lock = map.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                map.put(name, lock);
            }
            this.lock = (ReentrantLock) lock;
        }

        this.tracer = withTracer ? new TaggedHolder4(name) : null;
    }
}
