/*
 * Builds a rounded corner as a quarter circle: it starts the path at (0, radius), adds a 90-degree
 * arc from 180 to 270 degrees inside a square twice the radius wide, registers a shadow drawer for
 * that arc, and records where the path ends.
 */
package unnamed;

public final class CornerArcTreatment
        extends CornerStyle {

    @Override public final void buildCornerPath(
            ShapePath shapePath,
            float angle,
            float res) {

        // The corner radius is res times angle; for example, res 2 and angle 4 give radius 8.
        float diff = res * angle;
        float startAngle = 180.0F;
        shapePath.reset(
                0.0F,
                diff,
                180.0F,
                90.0F);
        float diameter = 2.0F * diff;
        ArcShape arcShape =
                new ArcShape(0.0F, 0.0F, diameter, diameter);
        arcShape.startAngle = startAngle;
        arcShape.sweepAngle = 90.0F;
        shapePath.shapes.add(arcShape);
        CornerShadowDrawer shadowOp = new CornerShadowDrawer(arcShape);
        shapePath.addConnectingShadow(startAngle);
        shapePath.edges.add(shadowOp);
        shapePath.endAngle = 270.0F;

        // End point of the quarter arc, measured from the centre of its bounding square.
        float x = (0.0F + diameter) * 0.5F;
        float y = (0.0F + diameter) * 0.5F;
        float width = (diameter - 0.0F) / 2.0F;
        // With radius 8 the centre is (8, 8), and 270 degrees gives an end point of about (8, 0),
        // the top-edge midpoint where the arc stops.
        shapePath.endX = x + width * ((float) Math.cos(Math.toRadians(270.0)));
        shapePath.endY = y + width * ((float) Math.sin(Math.toRadians(270.0)));
    }
}
