package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag-to-reorder of the widget stack editor's members (as the other version's ReorderDragCallback
 * does it): rows swap live while dragged, and once a drag that moved something is released, the
 * new order is written to the stack's children and the stack view refreshed.
 */
public final class StackMemberDragCallback extends SwipeDragCallback {
    public final WidgetStackEditModule module;
    /** Set by a swap, cleared when the order is saved, so a release without a move saves nothing. */
    public boolean moved;

    public StackMemberDragCallback(WidgetStackEditModule module) {
        this.module = module;
    }

    @Override
    public int getMovementFlags(BaseViewHolder holder) {
        // Up and down drags; no swipe.
        return makeFlag(3, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean canDropOver(BaseViewHolder current, BaseViewHolder target) {
        int from = current.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder without a bound position reports -1; the move is refused.
        if (from == -1 || to == -1) {
            return false;
        }
        Collections.swap(module.adapter.items, from, to);
        module.adapter.notifyMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public void onSelectedChanged(BaseViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Picking a member up cancels a pending "tap again to remove".
        if (actionState == 2) {
            module.cancelScheduledRefresh();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, BaseViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (!moved) {
            return;
        }
        moved = false;
        WorkspaceManager store = module.store;
        LauncherItemEntity stackMeta = module.metaData;
        if (store == null || stackMeta == null) {
            return;
        }
        LauncherItemEntity stackItem = ApkSigningBlockVerifier.findEntryWithCode5001(store, stackMeta);
        ArrayList<LauncherItemEntity> children = new ArrayList<>();
        for (StackMemberItem item : module.adapter.items) {
            children.add(item.metadata);
        }
        if (stackItem == null || children.isEmpty()) {
            return;
        }
        ApkSigningBlockVerifier.assignEntryFields(stackItem, children);
        StackCore core = ItemFactory.readStackCore(stackMeta);
        // The shown member index is kept inside the list.
        ItemFactory.applyStackLayout(stackMeta, core.orientation, Math.min(core.size, children.size() - 1));
        ApkSigningBlockVerifier.getDefaultFingerprintPolicy().updateItems(children, () -> ThreadUtils.runOnMain(() -> {
            store.notifyChanged(stackMeta.id);
            WidgetStackView stack = module.findStackView();
            if (stack != null) {
                stack.onDataChanged();
            }
        }));
    }
}
