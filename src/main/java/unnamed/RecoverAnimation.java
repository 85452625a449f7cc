package unnamed;

/**
 * The animation that brings a dragged or swiped row back into place; ended once it has run,
 * pendingCleanup while its row still waits to be cleaned up.
 */
public final class RecoverAnimation {
    public final ViewHolderBase viewHolder;
    public boolean ended;
    public boolean pendingCleanup;

    public RecoverAnimation(ViewHolderBase viewHolder) {
        this.viewHolder = viewHolder;
    }
}
