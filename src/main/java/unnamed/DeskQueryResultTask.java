package unnamed;

/**
 * Main-thread step after DeferredTask4 kind 4 checked a new desktop column count against the
 * placed items. When some item reaches past the new last column, the layout is rearranged on the
 * desk executor (IndexedTaskRunnable kind 8, which then reports the change); otherwise the count
 * is stored at once and the page rebound.
 */
public final class DeskQueryResultTask implements Runnable {
    public final DeskSettingsFragment fragment;
    /** Whether an item would be cut off at the new column count. */
    public final boolean wouldClip;
    public final int columns;

    public DeskQueryResultTask(DeskSettingsFragment fragment, boolean wouldClip, int columns) {
        this.fragment = fragment;
        this.wouldClip = wouldClip;
        this.columns = columns;
    }

    @Override
    public final void run() {
        DeskSettings prefs = DeskSettingsFragment.getPrefs();
        if (wouldClip) {
            DeskLayoutUtil.executor.execute(new IndexedTaskRunnable(fragment, columns, prefs, 8));
            return;
        }
        prefs.columns.setValue(columns);
        fragment.bindToggles();
        fragment.notifySettingsChanged();
    }
}
