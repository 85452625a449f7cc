/*
 * Implements MarkerListener while declaring no members of its own.
 */
package unnamed;

public final class EmptyListener implements MarkerListener {
}
