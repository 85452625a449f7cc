package unnamed;

/**
 * A kind-tagged helper (ViewHolderImpl.DEFAULT_BUFFER is kind 8, the store helper TypedHolder
 * hands DbHelperProvider is kind 26; neither reads a member of it yet), plus two static checks:
 * the valid range of a timestamp and the rewarded-access counters kept in the preferences.
 */
public final class ActionFlags {
    /** 0001-01-01T00:00:00Z, the earliest second a timestamp may hold. */
    public static final long MIN_SECONDS = -62135596800L;
    /** 9999-12-31T23:59:59Z, the latest second a timestamp may hold. */
    public static final long MAX_SECONDS = 253402300799L;

    public final int kind;

    public ActionFlags(int kind) {
        this.kind = kind;
    }

    /**
     * Throws IllegalArgumentException unless seconds lies in years 1 to 9999 and nanos in
     * [0, 999999999]. Nanoseconds come before seconds in this argument order.
     */
    public static void validateTimestamp(int nanos, long seconds) {
        if (seconds < MIN_SECONDS || seconds > MAX_SECONDS) {
            throw new IllegalArgumentException("Timestamp seconds out of range: " + seconds);
        }
        if (nanos < 0 || nanos > 999999999) {
            throw new IllegalArgumentException("Timestamp nanos out of range: " + nanos);
        }
    }

    /** The stored count under key (e.g. dna_rewarded_access_total_reward_count), as ActionTask3 writes it. */
    public static int getCounter(String key) {
        return PageManager.readIntPref(key);
    }
}
