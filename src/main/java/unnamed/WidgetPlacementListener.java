package unnamed;

/**
 * Told when a widget that was being placed has been given its id.
 */
public interface WidgetPlacementListener {
    void onWidgetPlaced(int widgetId);
}
