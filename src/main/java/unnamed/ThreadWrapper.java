/*
 * Wraps a fixed Thread and returns it as the scheduler state's thread; null is stored and returned
 * as given.
 */
package unnamed;

public final class ThreadWrapper extends SchedulerState {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override // unnamed.SchedulerState
    public final Thread getThread() {
        return this.thread;
    }
}
