package unnamed;

import java.util.ArrayList;

/**
 * The second step of making a widget stack (AnimationRunnable.createWidgetStack): once the stack
 * item is inserted, its STACK_PAGE is inserted, its two widgets move into that page and are saved,
 * and then the stack item is handed to callback on the main thread, which adds its view.
 */
public final class StackRequest implements Consumer3 {
    public HomeMetadataRepository repository;
    public long parentId;
    public HomeMetadataRepository inserter;
    public ArrayList items;
    public SwitchingCallback callback;

    @Override
    public final void accept(Object value) {
        LauncherItemEntity stack = (LauncherItemEntity) value;
        LauncherItemEntity page = ItemFactory.createMetaItem(stack.id, 2001, 5001, ItemFactory.metaTypeToString(5001), 0, 1, 1);
        repository.insertItem(page, null);
        ApkSigningBlockVerifier.assignEntryFields(page, items);
        repository.saveAllMeta(items, () -> ThreadUtils.post(() -> callback.onItemChanged(stack)));
    }
}
