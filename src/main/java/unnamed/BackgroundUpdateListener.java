package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

/**
 * Blends a DialogModuleView's background from one color to another as the animation runs.
 */
public final class BackgroundUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    public final DialogModuleView view;
    public final int from;
    public final int to;

    public BackgroundUpdateListener(DialogModuleView view, int from, int to) {
        this.view = view;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.dialogRoot == null) {
            return;
        }
        int color = (Integer) EVALUATOR.evaluate(animation.getAnimatedFraction(), from, to);
        view.backgroundColor = color;
        view.dialogRoot.setBackgroundColor(color);
    }
}
