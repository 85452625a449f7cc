/*
 * Callback handed millisUntilFinished, the time left, on each tick.
 */
package unnamed;

public interface TickListener {

  public void onTick(long millisUntilFinished);

}
