/*
 * Subtype of ResourceBase that declares no members of its own.
 */
package unnamed;

public interface HomeModeMarker extends ResourceBase {
}
