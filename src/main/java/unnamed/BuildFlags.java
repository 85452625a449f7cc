package unnamed;

public abstract class BuildFlags {

    public static final boolean ENABLE_LOGGING;
    public static final boolean ENABLE_TRACING;

    public static final int DELAY_MILLIS;

    static {
        // The build's debug switches (debug.DebugConfig) decide logging and tracing.
        ENABLE_LOGGING = debug.DebugConfig.LOG;
        ENABLE_TRACING = debug.DebugConfig.traceEnabled;
        DELAY_MILLIS = 1_000;
    }
}
