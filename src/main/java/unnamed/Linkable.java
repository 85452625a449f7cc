/*
 * Declares a single operation that connects one Linkable to another.
 */
package unnamed;

public interface Linkable {
    void link(Linkable other);
}
