package unnamed;

/**
 * The last answer to the "retro_shell_skin" feature query, shared by every SkinRefresher: the
 * answer, the settings version it was read for, and when (uptime ms). A reader reuses it for five
 * minutes while the version is unchanged; nothing is cached until the first answer.
 */
public final class SkinFlagCache {
    public static volatile int cachedVersion = Integer.MIN_VALUE;
    public static volatile Boolean cachedValue;
    public static volatile long cachedTime;

    private SkinFlagCache() {
    }
}
