package unnamed;

import java.util.List;

/**
 * Told when the list it watches has changed, with the new items.
 */
public interface ListObserver {
    void onItemsChanged(List items);
}
