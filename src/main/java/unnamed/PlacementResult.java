package unnamed;

import java.util.ArrayList;

/**
 * What ThemeUtils2.placeColumnWidgets managed: the cell moves of the widgets that found a place,
 * and the widgets that did not.
 * first holds PlacementInfo entries, second DescriptorSlice entries.
 */
public final class PlacementResult {
    public final ArrayList first;
    public final ArrayList second;

    public PlacementResult(ArrayList first, ArrayList second) {
        this.first = first;
        this.second = second;
    }
}
