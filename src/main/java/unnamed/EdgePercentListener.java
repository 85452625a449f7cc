package unnamed;

/**
 * Follows the edge bars: each change of the right (index 0) or bottom (index 1) bar redraws the
 * dialog's overlay.
 */
public final class EdgePercentListener implements PercentChangeListener {
    public final EdgeAdjustDialog dialog;
    public final int index;

    public EdgePercentListener(EdgeAdjustDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onPercentChanged() {
        dialog.updateOverlay();
    }

    /** Both bars' percents, first bar first; the overlay reads them from the bars itself. */
    public void onPercentChanged(float first, float second) {
        dialog.updateOverlay();
    }
}
