package unnamed;

/**
 * Single-method callback notified with a boolean state value.
 */
public interface StateListener2 {
    void onStateChanged(boolean param);
}
