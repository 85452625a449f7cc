package unnamed;

/** Sizes of the default dispatcher's worker pool. */
public final class SchedulerDefaults {
    public static final String schedulerName = "DefaultDispatcher";
    /** One worker per processor, at least two. */
    public static final int corePoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
    public static final int maxPoolSize = 2097150;
    /** How long an idle worker is kept, in nanoseconds (60 s). */
    public static final long keepAliveTime = 60_000_000_000L;

    private SchedulerDefaults() {
    }
}
