package unnamed;

import android.view.View;

/**
 * Ends the classic home view's launch animation: the animation is dropped and the home shows.
 */
public final class ShowHomeRunnable implements Runnable {
    public final ClassicHomeView view;
    public final int kind;

    public ShowHomeRunnable(ClassicHomeView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.cancelLaunchAnimation();
        this.view.setVisibility(View.VISIBLE);
    }
}
