package unnamed;

/**
 * Stand-in for the measurement SDK's flag group that LazyHolder hands out (the first commit names
 * it ValueFactory, the name of the tree's factory interface). The measurement service and its
 * flag server cannot be had here, so the group holds no flag.
 */
public final class LazyHolderFlags {
}
