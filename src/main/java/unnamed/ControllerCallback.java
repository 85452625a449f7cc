package unnamed;

/**
 * Listens to one of the media card's values; any change redraws the card from its state. Kind 2
 * (run) is the cancel step of a return animation's icon flight.
 */
public final class ControllerCallback implements ValueConsumer, Runnable {
    public final MediaCardController controller;
    public final ReturnAnimationController returnController;
    public final BaseLauncherActivity activity;

    public ControllerCallback(MediaCardController controller) {
        this.controller = controller;
        this.returnController = null;
        this.activity = null;
    }

    public ControllerCallback(ReturnAnimationController returnController, BaseLauncherActivity activity, int kind) {
        this.controller = null;
        this.returnController = returnController;
        this.activity = activity;
    }

    /** The flight was cancelled: its icon shows again and the launcher falls back as when no flight starts. */
    @Override
    public void run() {
        ReturnAnimationController c = returnController;
        ReturnAnimationState running;
        synchronized (c.lock) {
            running = c.runningAnimation;
            c.runningAnimation = null;
        }
        if (running != null) {
            running.target.setVisible(true);
        }
        c.releaseSnapshot();
        ReturnAnimationController.fadeInHint(activity);
        ReturnAnimationController.resetScale(activity);
    }

    @Override
    public void accept(Object value) {
        controller.render();
    }
}
