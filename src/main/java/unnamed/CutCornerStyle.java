package unnamed;

/**
 * The cut corner: a straight bevel across the corner instead of CornerArcTreatment's quarter
 * arc. Like that treatment it draws a right-angled corner whose size is the product of its two
 * arguments, from (0, size) on the left edge to (size, 0) on the top edge.
 */
public final class CutCornerStyle extends CornerStyle {

    @Override
    public final void buildCornerPath(ShapePath shapePath, float angle, float res) {
        float size = res * angle;
        // Starts on the left edge heading up (180°); the bevel leaves at 90° to the corner.
        shapePath.reset(0.0F, size, 180.0F, 90.0F);
        shapePath.lineTo(size, 0.0F);
    }
}
