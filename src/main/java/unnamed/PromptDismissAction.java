package unnamed;

/** The rewarded-access prompt's button: the prompt closes, then the reward step (if any) runs. */
public final class PromptDismissAction implements Runnable {
    public final RewardedAccessController controller;
    public final Runnable next;
    public final int kind;

    public PromptDismissAction(RewardedAccessController controller, Runnable next, int kind) {
        this.controller = controller;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.dismissPrompt();
        if (next != null) {
            next.run();
        }
    }
}
