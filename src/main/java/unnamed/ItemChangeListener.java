/*
 * Receives notice when a LifecycleListener item is added or removed.
 */
package unnamed;

public interface ItemChangeListener {
    void onItemAdded(LifecycleListener item);
    void onItemRemoved(LifecycleListener item);
}
