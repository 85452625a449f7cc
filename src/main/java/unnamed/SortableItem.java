/*
 * Empty abstract Comparable base; concrete subclasses supply compareTo.
 */
package unnamed;

public abstract class SortableItem implements Comparable {
}
