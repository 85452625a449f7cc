/*
 * Marker type that extends SliceableList and declares no members of its own.
 */
package unnamed;

public interface FlowMarker extends SliceableList {
}
