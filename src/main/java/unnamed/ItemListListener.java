package unnamed;

import java.util.ArrayList;

/**
 * Callback for a list of items being cleared or replaced.
 */
public interface ItemListListener {

    void onCleared();

    void onItemsChanged(ArrayList itemInfos);

    /** How many rows an update changed (fc7 kind 14); listeners that show no count keep the empty default. */
    default void onCountChanged(int count) {
    }
}
