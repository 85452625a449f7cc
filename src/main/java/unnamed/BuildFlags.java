package unnamed;

public abstract class BuildFlags {

    public static final boolean ENABLE_LOGGING;
    public static final boolean ENABLE_TRACING;

    public static final int DELAY_MILLIS;

    static {
        // isEnabled() is called five times, and only the second and third results are kept.
        FlagSource.INSTANCE.isEnabled();
        ENABLE_LOGGING = FlagSource.INSTANCE.isEnabled();
        ENABLE_TRACING = FlagSource.INSTANCE.isEnabled();
        FlagSource.INSTANCE.isEnabled();
        FlagSource.INSTANCE.isEnabled();
        DELAY_MILLIS = 1_000;
    }
}
