package unnamed;

import java.util.ArrayList;

/**
 * The second step of WidgetStackHandler.createWidgetStack (twin of StackRequest): once the stack
 * item is inserted, its widgets move into it and are saved, then callback gets the stack item on
 * the main thread.
 */
public final class StackCallback implements Consumer3 {
    public WorkspaceManager handler;
    public long containerId;
    public AsyncDataStore store;
    public ArrayList items;
    public SwitchingCallback callback;

    @Override
    public final void accept(Object value) {
        LauncherItemEntity stack = (LauncherItemEntity) value;
        for (Object item : items) {
            ((LauncherItemEntity) item).containerId = stack.id;
        }
        ((HomeMetadataRepository) store).saveAllMeta(items, () -> ThreadUtils.post(() -> callback.onItemChanged(stack)));
    }
}
