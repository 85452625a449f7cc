package unnamed;

/**
 * Told when the launcher has become idle after starting.
 */
public interface IdleListener {
    void onIdle();
}
