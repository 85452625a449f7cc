/*
 * Marker interface that adds no members to ProtoInterface.
 */
package unnamed;

public interface ProtoMarker extends ProtoInterface {}
