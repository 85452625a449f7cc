package unnamed;

import java.util.ArrayList;

/**
 * An editor page over a selection of launcher items (MultiDispatcher.save): state holds the
 * selection, host the LauncherModel the items are saved through.
 */
public final class ItemEditorPage {
    public final State state = new State();
    public Object host;

    public static final class State {
        public final Selection selection = new Selection();
        public boolean committed;
    }

    /** The selected items, and whether the selection is marked for saving. */
    public static final class Selection {
        public final ArrayList items = new ArrayList();
        public Object value;

        public void setValue(Object value) {
            this.value = value;
        }
    }

    /** Whether there is a selection that has not been committed yet. */
    public boolean canSave() {
        return !this.state.committed && !this.state.selection.items.isEmpty();
    }

    /** Ends the edit: the selection is final. */
    public void commit() {
        this.state.committed = true;
    }
}
