/*
 * Joins ProducerScope and Source into one type and adds no members of its own.
 */
package unnamed;

public interface ExtendedCallbacks extends ProducerScope, Source {
}
