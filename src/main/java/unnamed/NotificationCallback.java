package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Told by the notification listener when an item pinner becomes available or is switched, and
 * asked to check or take over the pinned items.
 */
public interface NotificationCallback {
    void onPinnerAvailable(ItemPinner pinner);

    void onPinnerStateChanged(boolean enabled);

    void checkPinnedItems(ArrayList items, Consumer5 callback);

    void onPinnedItemsUpdated(List items);
}
