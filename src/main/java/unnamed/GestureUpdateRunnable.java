package unnamed;

/**
 * Applies a gesture's new action on the gesture page. When another gesture already holds the
 * same action, that gesture is cleared first, so one action sits on one gesture; then the
 * setting is written through the apply task.
 */
public final class GestureUpdateRunnable implements Runnable {
    public final MultiPageSettingFragment page;
    public final int gesture;
    public final int action;
    public final Runnable apply;
    public final int kind;

    public GestureUpdateRunnable(MultiPageSettingFragment page, int gesture, int action, Runnable apply, int kind) {
        this.page = page;
        this.gesture = gesture;
        this.action = action;
        this.apply = apply;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (MultiPageSettingFragment.findDuplicateSlot(action, gesture) != -1) {
            page.clearDuplicateGesture(gesture, action);
        }
        apply.run();
    }
}
