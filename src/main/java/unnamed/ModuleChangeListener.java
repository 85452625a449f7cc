/*
 * Marker interface that adds no members to BaseChangeListener.
 */
package unnamed;

public interface ModuleChangeListener extends BaseChangeListener {
}
