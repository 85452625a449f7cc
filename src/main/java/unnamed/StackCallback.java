package unnamed;

import java.util.ArrayList;

/**
 * The second step of WidgetStackHandler.createWidgetStack (twin of StackRequest): once the stack
 * item is inserted, its STACK_PAGE is inserted and its widgets move into that page and are saved,
 * then callback gets the stack item on the main thread.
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
        LauncherItemEntity page = ItemFactory.createMetaItem(stack.id, 2001, 5001, ItemFactory.metaTypeToString(5001), 0, 1, 1);
        ((HomeMetadataRepository) store).insertItem(page, null);
        ApkSigningBlockVerifier.assignEntryFields(page, items);
        ((HomeMetadataRepository) store).saveAllMeta(items, () -> ThreadUtils.post(() -> {
            // The stack, its page and its widgets join the workspace index, where the stack's view reads its members.
            handler.putItem(containerId, stack);
            handler.putItem(stack.id, page);
            for (Object item : items) {
                handler.putItem(page.id, (LauncherItemEntity) item);
            }
            callback.onItemChanged(stack);
        }));
    }
}
