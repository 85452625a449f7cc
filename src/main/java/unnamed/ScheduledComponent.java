package unnamed;

/** The scheduled-work component: its coroutine context, the scheduler it posts on and its clock (RewardRequest 15 builds it). */
public final class ScheduledComponent {
    public final ContextChain context;
    public final Scheduler scheduler;
    public final Clock clock;

    public ScheduledComponent(ContextChain context, Scheduler scheduler, Clock clock) {
        this.context = context;
        this.scheduler = scheduler;
        this.clock = clock;
    }
}
