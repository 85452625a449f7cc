/*
 * Marker interface that adds no members to Disposable.
 */
package unnamed;

public interface ScopedListener extends Disposable {}
