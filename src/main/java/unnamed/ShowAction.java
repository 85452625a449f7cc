package unnamed;

// The rewarded offer's accept button: the flow would show its ad; with no ad service (stand-in)
// the flow ends without a reward.
public final class ShowAction implements Runnable {
    public final RewardedAccessFlow flow;
    public final TimeoutAction timeoutAction;
    public final int kind;

    public ShowAction(RewardedAccessFlow flow, TimeoutAction timeoutAction, int kind) {
        this.flow = flow;
        this.timeoutAction = timeoutAction;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (timeoutAction != null) {
            flow.handler.removeCallbacks(timeoutAction);
        }
        flow.finish();
    }
}
