/*
 * Callback pair that is told the index at which an item was added or removed.
 */
package unnamed;

public interface IndexListener {
    void onItemAdded(int index);

    void onItemRemoved(int index);
}
