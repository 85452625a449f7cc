/*
 * Marker interface that adds nothing to BaseMarker.
 */
package unnamed;

public interface LauncherMarker extends BaseMarker {
}
