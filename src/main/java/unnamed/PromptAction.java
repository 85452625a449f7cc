package unnamed;

// The rewarded-access prompt's buttons: 0 and 3 start the reward flow, 4 declines.
public final class PromptAction implements Runnable {
    public final RewardedAccessController controller;
    public final int kind;

    public PromptAction(RewardedAccessController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            controller.dismissPrompt();
        } else {
            controller.startRewardFlow();
        }
    }
}
