/*
 * Marker interface adding no members beyond BaseMarker.
 */
package unnamed;

public interface MarkerInterface2 extends BaseMarker {}
