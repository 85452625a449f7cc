package unnamed;

/**
 * A task posted to a view, chosen by kind. Kind 14: the quick row of a selection (target's
 * secondary QuickRowAdapter) is redrawn after the selection changed.
 */
public final class IndexedTaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedTaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 14) {
            ((QuickRowAdapter) ((SharedStateHolder) target).secondary).notifyDataSetChanged();
        }
    }
}
