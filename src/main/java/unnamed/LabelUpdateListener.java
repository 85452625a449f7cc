package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * FolderModule's opening label fade: as the animator runs from 0 to 1, each flown icon's label
 * moves from its preview place to its page place, grows to full size and fades in. A newer run of
 * the LabelAnimator (another generation) leaves the labels alone.
 */
public final class LabelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LabelAnimator animator;
    public final int runId;

    // kind 1, the opening fade, is the only one built.
    public LabelUpdateListener(LabelAnimator animator, int runId, int kind) {
        this.animator = animator;
        this.runId = runId;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LabelAnimator animator = this.animator;
        if (runId != animator.generation) {
            return;
        }
        float fraction = (Float) valueAnimator.getAnimatedValue();
        float progress = animator.interpolate(fraction);
        for (TextOverlayStyle item : (ArrayList<TextOverlayStyle>) animator.items) {
            TextView label = item.textView;
            if (label != null) {
                LabelAnimator.applyTextTransform(label, LabelAnimator.lerp(item.startLabelCenterX, item.endLabelCenterX, progress),
                        LabelAnimator.lerp(item.startLabelCenterY, item.endLabelCenterY, progress), LabelAnimator.lerp(LabelAnimator.textScale(item), 1.0f, progress));
                label.setAlpha(fraction);
            }
        }
    }
}
