package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;

/**
 * Update listener of FolderModule's closing move (animateBackground): the open run's
 * ScaleAlphaUpdater steps in reverse, following the pager's scale, while the pager's colour
 * turns from the window's scrim to the folder colour.
 */
public final class ViewStateUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FolderModule target;
    public final float startRadius;
    public final int color;
    public final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ViewStateUpdater(FolderModule target, boolean surfaceReady, float startRadius, int color, boolean backgroundReady, boolean folderMode) {
        this.target = target;
        this.startRadius = startRadius;
        this.color = color;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        FolderModule target = this.target;
        float scale = target.contentPager.getScaleX();
        float progress = target.scaleProgress(scale);
        float blend = FolderModule.computeBlendProgress(progress);
        target.nameEditor.setAlpha(blend);
        target.pageIndicator.setAlpha(blend);
        target.onAlpha(blend);
        target.setGlassProgress(target.interpolateCornerRadius(scale, startRadius));
        target.updateSourceTransform(scale, progress);
        if (Color.alpha(color) > 0) {
            target.applyBackgroundColor((Integer) evaluator.evaluate(1.0F - progress, target.backgroundColor, color));
        }
    }
}
