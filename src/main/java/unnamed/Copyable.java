package unnamed;

/**
 * A node that hands out a copy of itself through a public clone.
 */
public interface Copyable extends Cloneable {
    Object clone();
}
