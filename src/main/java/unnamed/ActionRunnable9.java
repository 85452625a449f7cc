/*
 * Runs one of two actions on a PrivateSpaceBurstController, chosen by mode. Mode 0 makes the burst
 * views fully opaque and cancels the controller's pending animator. Any other mode forces the
 * controller's active LabelAnimator to its end state and runs its end action.
 */
package unnamed;

public final class ActionRunnable9 implements Runnable {

    public final int mode;
    public final PrivateSpaceBurstController owner;

    public ActionRunnable9(PrivateSpaceBurstController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PrivateSpaceBurstController burstController = this.owner;
                burstController.setBurstViewsAlpha(1.0F);
                burstController.cancelPendingAnimator();
                return;
            default:
                LabelAnimator labelAnimator2 = this.owner.activeAnimator;
                if (labelAnimator2 != null) {
                    boolean running = labelAnimator2.reverse;
                    // Only a reverse animator that has started but not finished is forced.
                    // update(1.0F) applies the final frame before the flags are reset, so onEnd
                    // runs after the end state is in place.
                    if (running && running && labelAnimator2.started && !labelAnimator2.finished) {
                        labelAnimator2.update(1.0F);
                        labelAnimator2.reverse = false;
                        labelAnimator2.started = false;
                        labelAnimator2.finished = true;
                        Runnable endAction = labelAnimator2.onEnd;
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                }
                return;
        }
    }
}
