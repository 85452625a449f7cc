package unnamed;

/** Runs once an item has been placed (and registered) in its container. */
public interface PlacementCallback extends Runnable {
}
