package unnamed;

/**
 * Fires when the launcher waited too long for an app's return animation contract: kind 1 tells
 * the return animation controller that the contract timed out.
 */
public final class ReturnTimeoutTask implements Runnable {
    public final Object controller;
    public final long contractId;
    public final Object activity;
    public final int kind;

    public ReturnTimeoutTask(Object controller, long contractId, Object activity, int kind) {
        this.controller = controller;
        this.contractId = contractId;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (controller instanceof ReturnAnimationController) {
            ((ReturnAnimationController) controller).onTimeout(contractId);
        }
    }
}
