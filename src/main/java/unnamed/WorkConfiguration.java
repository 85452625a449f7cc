package unnamed;

/**
 * Settings of the background work scheduler: the clock that stamps schedule times and how many
 * jobs may be handed to the system scheduler at once (20 by default, as its queue allows).
 */
public final class WorkConfiguration {
    public static final int DEFAULT_MAX_SCHEDULER_LIMIT = 20;
    public final LegacyRebuildHelper clock;
    public final int maxSchedulerLimit;

    public WorkConfiguration(LegacyRebuildHelper clock, int maxSchedulerLimit) {
        this.clock = clock;
        this.maxSchedulerLimit = maxSchedulerLimit;
    }

    public WorkConfiguration(LegacyRebuildHelper clock) {
        this(clock, DEFAULT_MAX_SCHEDULER_LIMIT);
    }
}
