package unnamed;

import java.util.ArrayList;

/**
 * The grid an app-list task works on: its view, the layout helper that places cells, and the
 * items queued for removal.
 */
public final class GridHolder {
    public final Object view;
    public final GridLayoutHelper helper;
    public final ArrayList removals = new ArrayList();

    public GridHolder(Object view, GridLayoutHelper helper) {
        this.view = view;
        this.helper = helper;
    }
}
