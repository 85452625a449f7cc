package unnamed;

/**
 * Runs once when a channel leaves the state it was registered for.
 */
public interface StateChangeCallback extends Runnable {
}
