package unnamed;

import java.util.ArrayList;

/** A page that edits one desk item: it follows the item in the store and saves the selected items. */
public class ItemEditorPage {
    /** What the page has picked: the items, and whether they were confirmed. */
    public static final class Selection {
        public final ArrayList items = new ArrayList();
        public Object value = Boolean.FALSE;

        public void setValue(Object value) {
            this.value = value;
        }
    }

    public static final class State {
        public final Selection selection = new Selection();
    }

    public final Object host;
    public final WorkspaceManager store;
    public final ItemAdapter adapter;
    public final EventListener storeListener;
    public final State state = new State();
    public LauncherItemEntity entity;
    public long entityId;

    public ItemEditorPage(Object host, WorkspaceManager store, ItemAdapter adapter, EventListener storeListener) {
        this.host = host;
        this.store = store;
        this.adapter = adapter;
        this.storeListener = storeListener;
    }

    public WorkspaceManager getStore() {
        return store;
    }

    public boolean canSave() {
        return entity != null && !state.selection.items.isEmpty();
    }

    /** Writes the edited item back into the store. */
    public void commit() {
        store.addChild(entity.containerId, entity);
        store.notifyChanged(entity.id);
    }

    public static void refresh(ItemEditorPage page) {
        page.adapter.notifyDataSetChanged();
    }
}
