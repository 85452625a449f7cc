/*
 * Contract for running work now or after a delay in milliseconds.
 */
package unnamed;

public interface DelayedScheduler {

    void run();

    void postDelayed(Runnable task, long delayMillis);
}
