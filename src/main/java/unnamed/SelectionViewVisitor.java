package unnamed;

import java.util.Set;

/**
 * Kind 0 (WorkspaceLayoutState.applyStack): each item of the presenter's page takes its place on
 * the board again, all but the dragged ones in the set.
 */
public final class SelectionViewVisitor implements ItemConsumer {
    public final int kind;
    public final AbstractGridPresenter presenter;
    public final Set dragged;

    public SelectionViewVisitor(int kind, AbstractGridPresenter presenter, Set dragged) {
        this.kind = kind;
        this.presenter = presenter;
        this.dragged = dragged;
    }

    @Override
    public void accept(Object item) {
        if (!this.dragged.contains(item)) {
            this.presenter.settleItem((DraggableItem) item);
        }
    }
}
