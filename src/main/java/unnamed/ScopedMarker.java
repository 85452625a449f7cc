/*
 * Marker interface that adds nothing to SdkComponentProvider.
 */
package unnamed;

public interface ScopedMarker extends SdkComponentProvider {
}
