package unnamed;

/**
 * Told whether a finger is down on a DnaDampedNestContainer; the container reaches the
 * TouchStateHandler behind it through a TouchActivityRelay.
 */
public interface TouchActivityListener {
}
