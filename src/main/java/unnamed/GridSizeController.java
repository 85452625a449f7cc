package unnamed;

/**
 * Drives the grid-size picker's preview.
 */
public final class GridSizeController {
    public final GridSizePreview preview;

    public GridSizeController(GridSizePreview preview) {
        this.preview = preview;
    }
}
