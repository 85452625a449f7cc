package unnamed;

/**
 * Marker interface adding nothing beyond what BaseMarker declares.
 */
public interface DeskWidgetSource extends BaseMarker {}
