package unnamed;

import java.util.List;

/**
 * Contract for an indexed item list with capacity, lookups, a selected index and per-index
 * updates.
 */
public interface ItemSelectionCallback {
    int length();
    int position();
    int indexOfPosition(int position);
    boolean contains(Integer index);
    Integer selectedIndex();
    boolean isEmpty();
    List items();

    int capacity();

    void setEnabledAt(int index, boolean enabled);

    /** Opens the custom colour picker for the item at index; the picked colour goes to callback. */
    void bindItem(int index, ColorPickCallback callback);
}
