package unnamed;

/**
 * Scrolls a widget sheet to a target item (WidgetSourceSheet.widgetHost). No code reads anything
 * from it yet.
 */
public final class ScrollTargetHelper {
}
