package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.List;

/**
 * Ends a first-launch animation, whether it finished or was cancelled: every animated view gets
 * its normal scale, pivot and alpha back, the tracker stops running and the end action runs once.
 */
public final class LaunchAnimationListener extends AnimatorListenerAdapter {
    public final Object tracker;
    public final List views;
    public final Runnable onEnd;
    public final int kind;
    public boolean ended;

    public LaunchAnimationListener(Object tracker, List views, Runnable onEnd, int kind) {
        this.tracker = tracker;
        this.views = views;
        this.onEnd = onEnd;
        this.kind = kind;
    }

    public LaunchAnimationListener(Object tracker, List views, Runnable onEnd) {
        this(tracker, views, onEnd, 0);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        finish();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        finish();
    }

    private void finish() {
        if (this.ended) {
            return;
        }
        this.ended = true;
        for (Object item : this.views) {
            View view = (View) item;
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(view.getHeight() / 2f);
        }
        if (this.tracker instanceof RequestTracker) {
            ((RequestTracker) this.tracker).running = false;
        } else if (this.tracker instanceof CatalogResult) {
            ((CatalogResult) this.tracker).running = false;
        }
        if (this.onEnd != null) {
            this.onEnd.run();
        }
    }
}
