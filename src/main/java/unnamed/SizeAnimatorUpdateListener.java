package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Maps a 0 to 1 animation fraction onto a view's height and alpha, from the start values to the
 * end values (a notification summary opening or closing).
 */
public final class SizeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final ViewGroup.LayoutParams params;
    public final int startHeight;
    public final int endHeight;
    public final float startAlpha;
    public final float endAlpha;

    public SizeAnimatorUpdateListener(View view, ViewGroup.LayoutParams params, int startHeight, int endHeight, float startAlpha, float endAlpha) {
        this.view = view;
        this.params = params;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        params.height = Math.round(startHeight + (endHeight - startHeight) * fraction);
        view.setAlpha(startAlpha + (endAlpha - startAlpha) * fraction);
        view.setLayoutParams(params);
    }
}
