/*
 * Abstract base that declares the raw Comparable contract without implementing compareTo.
 */
package unnamed;

public abstract class ComparableBase implements Comparable {}
