/*
 * Abstract base that declares the raw `Comparable` interface with no members of its own, so
 * concrete subclasses must supply `compareTo`.
 */
package unnamed;

public abstract class ComparableItem implements Comparable {

}
