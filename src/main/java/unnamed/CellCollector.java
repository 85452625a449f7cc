package unnamed;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * Visits the cells an edit preview's span takes on the staging grid (col, row): each card found
 * there, other than the placeholder, is taken off and gathered once as displaced, and the
 * placeholder holds the cell so the displaced cards go elsewhere.
 */
public final class CellCollector implements BiConsumer {
    public final GridDragManager manager;
    public final ArrayList displaced;
    public final Deletable placeholder;

    public CellCollector(GridDragManager manager, ArrayList displaced, Deletable placeholder) {
        this.manager = manager;
        this.displaced = displaced;
        this.placeholder = placeholder;
    }

    @Override
    public final void accept(Object col, Object row) {
        GridWrapper grid = this.manager.secondaryGrid;
        int column = (Integer) col;
        int r = (Integer) row;
        Deletable card = grid.getItemAt(column, r);
        if (card != null && card != this.placeholder) {
            grid.removeItem(card);
            if (!this.displaced.contains(card)) {
                this.displaced.add(card);
            }
        }
        grid.fillArea(this.placeholder, column, 1, r, 1);
    }
}
