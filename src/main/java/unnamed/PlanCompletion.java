package unnamed;

/** The completed item of a launch plan, handed to StateHolder2.notifyChanged. */
public final class PlanCompletion {
    public final LauncherItemEntity item;
    public final LaunchPlan plan;

    public PlanCompletion(LauncherItemEntity item, LaunchPlan plan) {
        this.item = item;
        this.plan = plan;
    }
}
