package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The widget search panel: the grid its results are laid out in, the keys of the items it already
 * shows, the factory of its result cards and the column spec of its grid.
 */
public final class WidgetSearchPanel {
    public GridLayoutContainer grid;
    public final Set shownKeys = new HashSet();
    public CardFactory itemFactory;
    public grid.GridHost gridSpec;

    /** Makes the card shown for one result item. */
    public interface CardFactory {
        DraggableCard create(LauncherItemEntity item);
    }
}
