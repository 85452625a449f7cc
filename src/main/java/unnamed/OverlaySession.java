package unnamed;

import android.view.View;

/**
 * One overlay shown above a screen during a swipe: the screen, the swipe it follows and the view
 * it added.
 */
public final class OverlaySession {
    public final ScreenHost host;
    public final SwipeState swipeState;
    public View overlayView;

    public OverlaySession(ScreenHost host, SwipeState swipeState) {
        this.host = host;
        this.swipeState = swipeState;
    }
}
