/*
 * Base Runnable that stores a delay in milliseconds and whether it repeats.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
  public long delayMillis;
  public boolean repeating;

  public TimedRunnable(long delayMillis, boolean repeating) {
    this.delayMillis = delayMillis;
    this.repeating = repeating;
  }
}
