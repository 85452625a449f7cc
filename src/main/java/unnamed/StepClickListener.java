package unnamed;

import android.view.View;

import com.lanravik.launcher.one.settings.handler.impl.main.home.padding.EdgeAdjustBar;

/**
 * A tap on an EdgeAdjustBar's minus (direction 0) or plus (direction 1) button: one step.
 */
public final class StepClickListener implements View.OnClickListener {
    public final EdgeAdjustBar bar;
    public final int direction;

    public StepClickListener(EdgeAdjustBar bar, int direction) {
        this.bar = bar;
        this.direction = direction;
    }

    @Override
    public void onClick(View v) {
        bar.stepBy(direction == 0 ? -bar.stepNormalized : bar.stepNormalized);
    }
}
