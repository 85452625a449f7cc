package unnamed;

/**
 * Told when one step of a job is done. Kind 12: all pinned items of a batch picker are saved,
 * which is one of the two parts its pending tasks wait for. Kind 13: one item is saved, counted
 * on the controller. Other kinds run the target when it is a task.
 */
public final class IndexedCallback implements Callback2 {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent() {
        switch (kind) {
            case 12: {
                Controller2 pending = ((BatchActionWindow) target).pendingTasks;
                if (pending != null) {
                    pending.countDown();
                }
                break;
            }
            case 13:
                ((Controller2) target).countDown();
                break;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
                break;
        }
    }
}
