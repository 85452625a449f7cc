package unnamed;

/**
 * Stand-in for the measurement SDK's flag group that SingletonProvider2 hands out. The measurement
 * service and its flag server cannot be had here, so the group holds no flag.
 */
public final class ImpressionTracker {
}
