/*
 * Holds two static pools, each constructed with the argument 23.
 */
package unnamed;

public final class ThreadPools {
    public static final AppUtils primaryPool = new AppUtils(23);
    public static final LegacyRebuildHelper secondaryPool = new LegacyRebuildHelper(23);
}
