/*
 * Exposes an enabled check and a shared EMPTY AdEventListener constant built with 0.
 */
package unnamed;

public interface Checkable2 {

    AdEventListener EMPTY = new AdEventListener(0);

    boolean isEnabled();
}
