package unnamed;

import android.view.View;

/**
 * Frames of the first-run hello intro (segments 2 to 4, 5240 ms): each tick applies the hello
 * view's intro state for the elapsed time.
 */
public final class IntroFrameCallback implements TickListener {
    public final View view;

    public IntroFrameCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onTick(long elapsed) {
        ((FirstRunHelloView) this.view).applyFrame(elapsed);
    }
}
