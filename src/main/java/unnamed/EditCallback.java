package unnamed;

/**
 * Kind 8: the dropped item's new size has been saved (ContainerHolder kind 17, DropTarget's
 * widget-stack merge), so the stack's merge callback finishes the drop on the stack item.
 */
public final class EditCallback implements Callback2 {
    public final int kind;
    public final Object target;

    public EditCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEvent() {
        ContainerHolder holder = (ContainerHolder) this.target;
        ((StackMergeCallback) holder.owner).onResult(holder.quaternary);
    }
}
