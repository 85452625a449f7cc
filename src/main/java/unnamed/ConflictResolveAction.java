package unnamed;

/**
 * The "overwrite" answer of the module page conflict dialog: the user accepted that the module
 * page in slot is given up, so the gesture update runs.
 */
public final class ConflictResolveAction implements Runnable {
    public final MultiPageSettingFragment page;
    public final int gesture;
    public final int action;
    /** Module page position (0 right, 1 down, 2 left, 3 up) that loses its page. */
    public final int slot;
    public final Runnable update;
    public final Runnable apply;

    public ConflictResolveAction(MultiPageSettingFragment page, int gesture, int action, int slot, Runnable update, Runnable apply) {
        this.page = page;
        this.gesture = gesture;
        this.action = action;
        this.slot = slot;
        this.update = update;
        this.apply = apply;
    }

    @Override
    public final void run() {
        update.run();
    }
}
