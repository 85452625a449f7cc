/*
 * Callback that receives a time value in milliseconds.
 */
package unnamed;

public interface TimeListener {
    void onTimeUpdate(long timeMillis);
}
