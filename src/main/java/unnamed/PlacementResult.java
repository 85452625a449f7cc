package unnamed;

import java.util.ArrayList;

/**
 * What ThemeUtils2.placeColumnWidgets managed: the cell moves of the widgets that found a place,
 * and the widgets that did not.
 * placed holds CellMove entries, unplaced DescriptorSlice entries.
 */
public final class PlacementResult {
    public final ArrayList placed;
    public final ArrayList unplaced;

    public PlacementResult(ArrayList placed, ArrayList unplaced) {
        this.placed = placed;
        this.unplaced = unplaced;
    }
}
