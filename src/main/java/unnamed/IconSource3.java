/*
 * Declares a marker interface with no members of its own, extending BaseMarker.
 */
package unnamed;

public interface IconSource3
extends BaseMarker {
}
