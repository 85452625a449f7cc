package unnamed;

import com.lanravik.launcher.one.settings.handler.impl.main.home.padding.EdgeAdjustBar;

/**
 * One step of an EdgeAdjustBar while its minus (direction 0) or plus (direction 1) button is held:
 * moves the bar by its step fraction of the range.
 */
public final class RepeatStepAction implements Runnable {
    public final EdgeAdjustBar bar;
    public final int direction;

    public RepeatStepAction(EdgeAdjustBar bar, int direction) {
        this.bar = bar;
        this.direction = direction;
    }

    @Override
    public void run() {
        bar.stepBy(direction == 0 ? -bar.stepNormalized : bar.stepNormalized);
    }
}
