package unnamed;

/**
 * Whether a launch is awaited: closed (open false) with the end time the launch event must carry.
 * Read and written under its own lock.
 */
public final class LaunchGate {
    public boolean open;
    public long expectedAt;
}
