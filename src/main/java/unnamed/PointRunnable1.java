package unnamed;

import android.view.View;

/**
 * LauncherTouchController.recordDownPosition's press, offered to the pages on cardStack from the
 * top (ListStack.runOnTop): the first page with a clickable view under the down point has that view
 * pressed; a page that keeps the gesture to itself takes it with nothing pressed.
 */
public final class PointRunnable1 implements ObjectPredicate {
    public final LauncherTouchController controller;
    public final float x;
    public final float y;

    public PointRunnable1(LauncherTouchController controller, float x, float y) {
        this.controller = controller;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean accept3(Object entry) {
        Object page = ((ObservableValue) entry).get();
        if (!(page instanceof Candidate)) {
            return false;
        }
        Candidate candidate = (Candidate) page;
        View view = UiUtils.findClickableViewAt(candidate.getView(), (int) x, (int) y);
        if (view == null && !candidate.isConsumed()) {
            return false;
        }
        controller.onViewPressed(view);
        return true;
    }
}
