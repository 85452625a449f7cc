package unnamed;

import java.util.function.IntConsumer;

/**
 * The action center's slider listener: kind 1 the brightness slider, kind 0 the volume slider; the new value goes to the panel's controller.
 * As a Runnable, the row taps: kind 0 the media row (opens the playing session's app), kind 1 the clock row (opens the system settings).
 */
public final class ActionCenterConsumer implements IntConsumer, Runnable {
    public final NotificationController controller;
    public final int kind;

    public ActionCenterConsumer(NotificationController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void accept(int value) {
        switch (kind) {
            case 1:
                controller.setIcon(value);
                break;
            default:
                controller.setVolume(value);
                break;
        }
    }

    @Override
    public void run() {
        if (kind == 0) {
            controller.onPause();
        } else {
            controller.dismiss();
        }
    }
}
