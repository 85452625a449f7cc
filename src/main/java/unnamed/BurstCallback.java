package unnamed;

/**
 * The ends of PrivateSpaceBurstController's opening burst. Kind 0 (the overlay copies reached the
 * grid): the real grid icons are shown and the overlays removed. Kind 1 (the window is fully
 * open): a label animation still running is finished, which ends it as kind 0 does.
 */
public final class BurstCallback implements Runnable {
    public final PrivateSpaceBurstController controller;
    public final int kind;

    public BurstCallback(PrivateSpaceBurstController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PrivateSpaceBurstController controller = this.controller;
        if (kind == 0) {
            controller.setBurstViewsAlpha(1f);
            controller.cancelPendingAnimator();
            return;
        }
        LabelAnimator labelAnimator = controller.activeAnimator;
        if (labelAnimator != null && labelAnimator.started) {
            labelAnimator.finishIfDone();
        }
    }
}
