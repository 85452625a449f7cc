/*
 * Receives index insertions and removals; the default methods pass the flagged and counted
 * variants down to the two single-index callbacks, dropping the count and flag.
 */
package unnamed;

public interface IntEventListener {
    void onIndexInserted(int index);

    void onIndexRemoved(int index);

    default void onInsertedWithFlag(int index, Integer count, Boolean flag) {
        onInserted(index, count);
    }

    default void onRemovedWithFlag(int index, Integer count, Boolean flag) {
        onRemoved(index, count);
    }

    default void onInserted(int index, Integer count) {
        onIndexInserted(index);
    }

    default void onRemoved(int index, Integer count) {
        onIndexRemoved(index);
    }
}
