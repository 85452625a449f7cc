/*
 * Declares no members of its own; everything comes from BaseMarker.
 */
package unnamed;

public interface MarkerInterface extends BaseMarker {
}
