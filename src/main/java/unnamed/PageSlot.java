/*
 * Holder of a DockGridLayout and a list of tile slots, both set once by the constructor.
 */
package unnamed;

import java.util.List;

public final class PageSlot {
    public final DockGridLayout layout;
    public final List tileSlots;

    public PageSlot(LauncherItemEntity metadata, DockGridLayout layout, List tileSlots) {
        this.layout = layout;
        this.tileSlots = tileSlots;
    }
}
