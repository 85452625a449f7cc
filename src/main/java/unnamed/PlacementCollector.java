package unnamed;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * Visits the cells a placement is about to take (col, row): each card found there is taken off
 * the primary grid so the placement fits, and gathered once as displaced.
 */
public final class PlacementCollector implements BiConsumer {
    public final GridDragManager manager;
    public final ArrayList<Deletable> displaced;

    public PlacementCollector(GridDragManager manager, ArrayList<Deletable> displaced) {
        this.manager = manager;
        this.displaced = displaced;
    }

    @Override
    public final void accept(Object col, Object row) {
        GridWrapper grid = this.manager.primaryGrid;
        Deletable card = grid.getItemAt((Integer) col, (Integer) row);
        if (card != null) {
            grid.removeItem(card);
            if (!displaced.contains(card)) {
                displaced.add(card);
            }
        }
    }
}
