package unnamed;

import android.view.View;

/**
 * Ends the classic page host's first launch animation: the animation is dropped and the host
 * shows.
 */
public final class ClassicPageHostRunnable implements Runnable {
    public final ClassicPageHost host;
    public final int kind;

    public ClassicPageHostRunnable(ClassicPageHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.host.cancelAnimation();
        this.host.setVisibility(View.VISIBLE);
    }
}
