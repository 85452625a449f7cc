package unnamed;

/**
 * A window that LocalWindowManager has attached: its change (kept under the change's key), its
 * view, and the phase it is in.
 */
public final class WindowRecord {
    public final WindowContainerChange change;
    public final String key;
    public final WindowContainerView view;
    public final State state = new State();

    public WindowRecord(WindowContainerChange change, WindowContainerView view) {
        this.change = change;
        this.key = change.getKey();
        this.view = view;
    }

    /**
     * Phase 1 is new, 2 and 3 attached; 4 and 5 are on the way out, and 6 (delayed) or 7
     * (immediate) mark how the component was ended.
     */
    public static final class State {
        public int phase = 1;

        public final boolean isRemovable() {
            return !ConcatHelpers.isSpecialType(phase);
        }
    }
}
