package unnamed;

/**
 * Debug settings of a consent request: whether this device is a test device, and the debug
 * geography code (0 none, 1 EEA, 2 not EEA).
 */
public final class DefaultFlags {
    public boolean enabled;
    public int count;
}
