package unnamed;

import android.view.View;

/**
 * Sets a view's alpha after a delay.
 */
public final class AlphaRunnable implements Runnable {
    public final View view;
    public final float alpha;
    public final int delay;

    public AlphaRunnable(View view, float alpha, int delay) {
        this.view = view;
        this.alpha = alpha;
        this.delay = delay;
    }

    @Override
    public void run() {
        if (delay > 0) {
            view.postDelayed(() -> view.setAlpha(alpha), delay);
        } else {
            view.setAlpha(alpha);
        }
    }
}
