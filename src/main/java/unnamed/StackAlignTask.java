package unnamed;

import android.view.ViewGroup;

/**
 * Kind 2: visits a page's cards (its align helper's visit) and takes each into grid at the cell
 * its layout params name, leaving out the two widgets being stacked, so grid shows which cells
 * the other cards hold (as SelectionAction does for a drop session).
 */
public final class StackAlignTask implements Consumer2 {
    public final Deletable first;
    public final Deletable second;
    public final GridWrapper grid;
    public final int kind;

    public StackAlignTask(Deletable first, Deletable second, GridWrapper grid, int kind) {
        this.first = first;
        this.second = second;
        this.grid = grid;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Deletable card = (Deletable) value;
        if (card == first || card == second) {
            return;
        }
        ViewGroup.LayoutParams params = card.getView().getLayoutParams();
        if (!(params instanceof GridLayoutParams) || ((GridLayoutParams) params).columnSpec == null || ((GridLayoutParams) params).rowSpec == null) {
            return;
        }
        GridLayoutParams lp = (GridLayoutParams) params;
        if (grid.canPlace(card, lp.columnSpec.width, lp.rowSpec.width)) {
            grid.placeItem(card, lp.columnSpec.width, lp.rowSpec.width);
        }
    }
}
