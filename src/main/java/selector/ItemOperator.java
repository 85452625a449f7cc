package selector;

import java.util.Set;

/**
 * What a multi-app selector reports to its owner: an operation on one item (its position, the item
 * and the kind of operation), an item cleared, the batch action on the selected items, and the
 * number of selected items. Only the batch action must be handled.
 */
public interface ItemOperator<T> {
    default void onItemOperate(int position, T item, int type) {
    }

    default void onItemCleared(int position) {
    }

    void onBatchOperate(Set<T> items);

    default void onCountChanged(int count) {
    }
}
