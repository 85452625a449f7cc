package unnamed;

import android.view.ViewGroup;

import java.util.Set;

/**
 * Kind 0: takes a card of a DropSession's page into its cell model at the cell its layout params
 * name, unless it is one of the dragged cards (skipped).
 */
public final class SelectionAction implements Consumer2 {
    public final int kind;
    public final DropSession session;
    public final Set skipped;

    public SelectionAction(int kind, DropSession session, Set skipped) {
        this.kind = kind;
        this.session = session;
        this.skipped = skipped;
    }

    @Override
    public final void accept(Object value) {
        Deletable card = (Deletable) value;
        if (skipped != null && skipped.contains(card)) {
            return;
        }
        ViewGroup.LayoutParams params = card.getView().getLayoutParams();
        if (!(params instanceof GridLayoutParams) || ((GridLayoutParams) params).columnSpec == null) {
            return;
        }
        GridLayoutParams lp = (GridLayoutParams) params;
        GridWrapper grid = session.gridManager.primaryGrid;
        if (grid.canPlace(card, lp.columnSpec.width, lp.rowSpec.width)) {
            grid.placeItem(card, lp.columnSpec.width, lp.rowSpec.width);
        }
    }
}
