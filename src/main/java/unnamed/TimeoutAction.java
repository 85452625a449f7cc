package unnamed;

/** Ends a rewarded-access flow that waited too long: its caller is told the flow finished. */
public final class TimeoutAction implements Runnable {
    public final RewardedAccessFlow flow;
    public final int kind;

    public TimeoutAction(RewardedAccessFlow flow, int kind) {
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public void run() {
        flow.finish();
    }
}
