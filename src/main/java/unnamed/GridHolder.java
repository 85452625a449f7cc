package unnamed;

import java.util.ArrayList;

/**
 * A grid page's sweep state (MultiDispatcher.visit): the grid helper whose cells the items are
 * placed in, and the items that found no cell, gathered for a later pass.
 */
public final class GridHolder {
    public GridLayoutHelper helper;
    public final ArrayList removals = new ArrayList();
}
