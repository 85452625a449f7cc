/*
 * Applies each animation progress value to a tile view: mode 0 drives the label's alpha, any other
 * mode scales and fades the top and bottom buttons together by the same value.
 */
package unnamed;

import android.view.View;

public final class AnimatedValueUpdater implements AnimationListener {
    public final int mode;
    public final TileView target;

    public AnimatedValueUpdater(TileView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onProgress(float value) {
        TileView target = this.target;
        switch (this.mode) {
            case 0 -> {
                target.labelAlpha = value;
                // Assigning the field alone schedules no redraw, so invalidate is needed for the
                // new alpha to appear.
                target.invalidate();
            }
            default -> {
                View top = target.topButton;
                top.setScaleX(value);
                top.setScaleY(value);
                View bottom = target.bottomButton;
                bottom.setScaleX(value);
                bottom.setScaleY(value);
                top.setAlpha(value);
                bottom.setAlpha(value);
            }
        }
    }
}
