/*
 * Holds only a log tag, made by passing a fixed name through Logger5.truncateTo127.
 */
package unnamed;

public abstract class BatteryTracker {
  public static final String TAG = Logger5.truncateTo127("BatteryChrgTracker");
}
