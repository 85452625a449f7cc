package unnamed;

import java.util.ArrayList;

/**
 * The Holo wheel's items, built off the main thread by DockSearchLayout.updateWheelItems and
 * handed over here: puts them on the wheel and, the first time, attaches the wheel with its tap
 * and long-press listeners (GestureRouter reads this holder's owner back from them) and the
 * pre-draw step that adds the box above the wheel (TaskRunnable6 kind 19).
 */
public final class DragTaskHolder implements Runnable {
    public final DockSearchLayout owner;
    public final ArrayList items;

    public DragTaskHolder(DockSearchLayout owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        DockSearchLayout layout = this.owner;
        if (!layout.isAlive() || !layout.isReady()) {
            return;
        }
        ParallaxView wheel = layout.wheelView;
        layout.applySettings();
        wheel.setItems(this.items);
        if (wheel.getParent() == null) {
            ViewUtils.addPreDrawListener(wheel, new TaskRunnable6(19, this), false);
            DockSearchLayout.attachOverlay(layout);
            DockSearchLayout.attachWheelView(layout);
            wheel.setOnTagTapListener(new DispatchingHandler(28, this));
            wheel.setOnLongPressedListener(new StateHolder5(30, this));
            layout.requestLayout();
        }
        layout.startWheelAnimation();
    }
}
