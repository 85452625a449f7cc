package config;

/** How long the A-Z finder keeps its icons once it is hidden, before it drops them. */
public final class DelayConfig {
    public static final long CLEAR_DELAY = 30_000L;

    private DelayConfig() {
    }

    public static long clearDelay() {
        return CLEAR_DELAY;
    }
}
