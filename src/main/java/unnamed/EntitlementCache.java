package unnamed;

/**
 * Last answer of an entitlement query, kept with the provider generation it was read at and the
 * time it was taken, so a caller may reuse it for a short while (the metro tile settings reuse it
 * for five minutes while the generation is unchanged). Read and written on the main thread.
 */
public final class EntitlementCache {
    /** FeatureFlagHelper.requestCounter when cached was stored; -1 before the first query. */
    public static int generation = -1;
    public static boolean cached;
    /** System.currentTimeMillis() at the time cached was stored. */
    public static long cachedAt;

    private EntitlementCache() {
    }
}
