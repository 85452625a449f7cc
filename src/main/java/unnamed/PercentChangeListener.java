package unnamed;

/**
 * Told each time a drag bar's percent changes (EdgeAdjustBar, TopWidgetSpacingDragView).
 */
public interface PercentChangeListener {
    void onPercentChanged();
}
