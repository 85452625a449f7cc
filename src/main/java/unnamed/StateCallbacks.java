/*
 * Listener interface with three no-argument notifications: start, hide and dismiss.
 */
package unnamed;

public interface StateCallbacks {
    void onDismiss();

    void onHide();

    void onStart();
}
