/*
 * Subtype of BaseChangeListener that declares no members of its own.
 */
package unnamed;

public interface TaggedListener extends BaseChangeListener {
}
