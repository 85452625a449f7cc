/*
 * Animator listener that, on each frame, matches a folder's chrome to the current scale of its
 * content pager. Both modes map the pager's scaleX to a progress value, fade the name editor and
 * page indicator with the blended value, and set glass progress from a corner radius interpolated
 * against startValue. They differ only in the source transform. Mode 0 updates it only when
 * reverse is set, passing raw progress. Any other mode always updates it, and when not reversing
 * it scales progress by 1/0.3, so it finishes early.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ScaleAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final FolderModule target;
    public final float startValue;
    public final boolean reverse;

    public ScaleAlphaUpdater(FolderModule target, float startValue, boolean reverse, int mode) {
        this.mode = mode;
        this.target = target;
        this.startValue = startValue;
        this.reverse = reverse;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0: {
                // Reads the pager's actual scaleX rather than the animator's value, so the effects
                // follow whatever scale is currently applied.
                float scale = target.contentPager.getScaleX();
                float progress = target.scaleProgress(scale);
                float blend = FolderModule.computeBlendProgress(progress);
                target.nameEditor.setAlpha(blend);
                target.pageIndicator.setAlpha(blend);
                target.onAlpha(blend);
                target.setGlassProgress(target.interpolateCornerRadius(scale, startValue));
                if (reverse) {
                    target.updateSourceTransform(scale, progress);
                }
                break;
            }
            default: {
                float scale = target.contentPager.getScaleX();
                float progress = target.scaleProgress(scale);
                float blend = FolderModule.computeBlendProgress(progress);
                target.nameEditor.setAlpha(blend);
                target.pageIndicator.setAlpha(blend);
                target.onAlpha(blend);
                target.setGlassProgress(target.interpolateCornerRadius(scale, startValue));
                target.updateSourceTransform(scale,
                        reverse ? progress : Math.min(1.0f, progress / 0.3f));
                break;
            }
        }
    }
}
