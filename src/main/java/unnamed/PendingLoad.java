package unnamed;

/**
 * A load something waits on, under the names its holders read.
 * <ul>
 * <li>BloomTransitionController's pending launcher load: the activity whose workspace must have
 * loaded before the bloom starts (ReadyPreDrawListener).
 * <li>The search panel's wait for a suggestion source: the panel callback, which release drops so
 * that a load replaced by a newer query delivers nothing (DispatchRunnable5).
 * <li>An icon row's bitmap load: the row holder, the loader whose generation it was started in,
 * that generation and the icon entry (ActionRunnable6 8 applies the bitmap only while they still
 * match).
 * </ul>
 */
public final class PendingLoad {
    public Object activity;

    public Object callback;
    public boolean released;

    public Object holder;
    public Object loader;
    public Object entry;
    public int generation;

    /** Hands the loaded suggestion entries to the waiting search panel (DispatchRunnable5 13) on the main thread. */
    public final void deliver(java.util.List entries) {
        Object target = callback;
        if (!released && target instanceof LabeledEntry) {
            ThreadUtils.runOnMain(new DispatchRunnable5(13, target, entries));
        }
    }

    /** Drops the callback; a released load is not answered any more. */
    public final void release() {
        released = true;
        callback = null;
    }
}
