package unnamed;

/** A pool bound with the number of entries it may hold (CompatUtils 20, CliSetupUtils 5). */
public final class SizedPool {
    public final int maxSize;

    public SizedPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
