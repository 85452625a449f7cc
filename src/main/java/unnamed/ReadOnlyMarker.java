package unnamed;

/**
 * Marks an iterator or collection that cannot change what it walks.
 */
public interface ReadOnlyMarker {
}
