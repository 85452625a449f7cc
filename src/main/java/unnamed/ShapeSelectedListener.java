package unnamed;

/**
 * Listens to the icon shape picker: a preset picked (reported through EventListener2.report, as
 * the shape view does), and the custom shapes added, renamed or deleted.
 */
public interface ShapeSelectedListener extends EventListener2 {

    void onPresetSelected(String shape);

    void onCustomShapeAdded(ShapeSpec shapeSpec);

    void applyCustomName(ShapeSpec shapeSpec);

    void showRenameDialog(ShapeSpec shapeSpec);

    void showDeleteDialog(ShapeSpec shapeSpec);

    @Override
    default void report(String shape) {
        onPresetSelected(shape);
    }
}
