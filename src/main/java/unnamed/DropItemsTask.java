package unnamed;

import java.util.AbstractCollection;

/**
 * Runs once the overflow page after a DropTarget's page is inflated (kind 0 after an auto-filled
 * drop, 1 after a drop at the point): the dragged items that did not fit go to the workspace's
 * first free cells, as DropHandler's OverflowDropTask hands them on.
 */
public final class DropItemsTask implements FallbackCallback {
    public final BaseActivity launcher;
    public final AbstractCollection items;
    public final int kind;

    public DropItemsTask(BaseActivity launcher, AbstractCollection items, int kind) {
        this.launcher = launcher;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onFallback() {
        OverflowDropTask.placeOverflow(launcher, items);
    }
}
