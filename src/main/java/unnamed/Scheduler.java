/*
 * Contract for posting runnables after a delay and for a drain step.
 */
package unnamed;

public interface Scheduler {
   void postDelayed(Runnable runnable, long delayMillis);

   void drain();
}
