/*
 * Thread factory whose naming depends on kind. Kind 0 gives threads named arch_disk_io_ counting
 * from 0, kind 1 gives daemon threads named IconLoadCoordinator- counting from 1, and every other
 * kind gives threads named AsyncTask # followed by the counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final int kind;
    public final AtomicInteger counter;

    public NamedThreadFactory2(int kind) {
        this.kind = kind;
        // Starting values set the first number each kind uses. Kind 1 starts at 0 but uses
        // incrementAndGet, so its first name ends in 1. Kind 2 starts at 1, so its first thread is
        // AsyncTask #1. Any other kind, such as 3, starts with AsyncTask #0.
        switch (kind) {
            case 1:
                counter = new AtomicInteger();
                break;
            case 2:
                counter = new AtomicInteger(1);
                break;
            default:
                counter = new AtomicInteger(0);
                break;
        }
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0:
                Thread thread = new Thread(r);
                thread.setName("arch_disk_io_" + counter.getAndIncrement());
                return thread;
            case 1:
                final Thread thread3 = new Thread(r, "IconLoadCoordinator-" + this.counter.incrementAndGet());
                thread3.setDaemon(true);
                return thread3;
            default:
                return new Thread(r, "AsyncTask #" +
                        this.counter.getAndIncrement());
        }
    }
}
