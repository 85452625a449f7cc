package unnamed;

import java.util.ArrayList;

/**
 * Callback for a list of items being cleared or replaced.
 */
public interface ItemListListener {

    void onCleared();

    void onItemsChanged(ArrayList itemInfos);
}
