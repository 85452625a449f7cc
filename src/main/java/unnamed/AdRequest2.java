package unnamed;

/**
 * A loaded ad as the ad SDK hands it to its callbacks.
 */
public interface AdRequest2 {
}
