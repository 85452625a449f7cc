/*
 * Runnable that animates a view's scaleX and scaleY to one target over duration milliseconds,
 * using InterpolatorCache.getPathInterpolator(1.5f).
 */
package unnamed;

import android.view.View;

public final class ScaleAnimationTask implements Runnable {
    public final int duration;
    public final float scale;
    public final View view;

    public ScaleAnimationTask(View view, float scale, int duration) {
        this.view = view;
        this.scale = scale;
        this.duration = duration;
    }

    @Override
    public void run() {
        View view = this.view;
        // Stops any running or pending property animation on the view before the new scale
        // animation starts.
        view.animate().cancel();
        view.animate().scaleX(this.scale).scaleY(this.scale).setDuration(duration).setInterpolator(InterpolatorCache.getPathInterpolator(1.5f)).start();
    }
}
