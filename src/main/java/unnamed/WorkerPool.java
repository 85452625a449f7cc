/*
 * Builds a fixed array of size NamedThreadPool workers, all made from the same ThreadFactory, with
 * nextIndex starting at 0.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class WorkerPool {
    public final int size;
    public final NamedThreadPool[] threads;
    public long nextIndex;

    public WorkerPool(int size, ThreadFactory executor) {
        this.size = size;
        // A size of 0 gives an empty array; a negative size throws NegativeArraySizeException.
        this.threads = new NamedThreadPool[size];
        for (int i = 0; i < size; ++i) {
            this.threads[i] = new NamedThreadPool(executor);
        }
    }
}
