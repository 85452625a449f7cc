package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 27: LauncherTouchController.postTouchEvent hands an event it doesn't keep for a drag to the
 * pages on cardStack (ListStack.runOnTop), from the top down, until one takes it: a page that
 * handles the event, or one that keeps the gesture to itself.
 */
public final class TouchEventTask implements ObjectPredicate {
    public final LauncherTouchController controller;
    public final MotionEvent event;
    public final int action;
    public final int kind;

    public TouchEventTask(LauncherTouchController controller, MotionEvent event, int action, int kind) {
        this.controller = controller;
        this.event = event;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public boolean accept3(Object entry) {
        Object page = ((ObservableValue) entry).get();
        if (page instanceof Candidate) {
            Candidate candidate = (Candidate) page;
            return candidate.dispatchTouchEvent(event) || candidate.isConsumed();
        }
        return page instanceof View && ((View) page).dispatchTouchEvent(event);
    }
}
