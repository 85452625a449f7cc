/*
 * Callback with a single argument-free onEvent method.
 */
package unnamed;

public interface Callback2 {
    void onEvent();
}
