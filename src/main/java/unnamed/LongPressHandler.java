package unnamed;

import android.graphics.PointF;
import android.view.View;

/**
 * The launcher touch controller's pending single tap (RewardRequest.handleTouch posts it for the
 * double-tap timeout): when it runs, the tap goes to the controller with the card and top view
 * held for it. A second tap in time cancels it.
 */
public final class LongPressHandler implements Runnable {
    public final LauncherTouchController controller;
    public int action;
    public PointF point;
    public final Object itemHolder = new ObservableValue();
    public final Object viewHolder = new ObservableValue();

    public LongPressHandler(LauncherTouchController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.handleAction(action, point, (Card) ((ObservableValue) itemHolder).getValue(), (View) ((ObservableValue) viewHolder).getValue());
    }
}
