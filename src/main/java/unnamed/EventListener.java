/*
 * Callback with a single no-argument method, run when an event occurs.
 */
package unnamed;

public interface EventListener {
    void onEvent();
}
