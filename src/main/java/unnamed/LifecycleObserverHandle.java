/*
 * Marker type: a BaseChangeListener that adds no members.
 */
package unnamed;

public interface LifecycleObserverHandle extends BaseChangeListener {
}
