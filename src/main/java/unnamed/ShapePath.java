package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An edge or corner of a shape as a list of path steps (shapes) and, beside them, the shadow
 * drawers that shade each step (edges). Angles are shadow directions in degrees; a turn between
 * two steps gets a connecting corner shadow.
 */
public final class ShapePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float currentShadowAngle;
    public float endAngle;
    public final List<PathOperation> shapes = new ArrayList<>();
    public final List<MatrixDrawable> edges = new ArrayList<>();

    public ShapePath() {
        reset(0f, 0f, 270f, 0f);
    }

    /** Starts again at (x, y), with the shadow facing startAngle and ending sweep degrees on. */
    public final void reset(float x, float y, float startAngle, float sweep) {
        startX = x;
        startY = y;
        endX = x;
        endY = y;
        currentShadowAngle = startAngle;
        endAngle = (startAngle + sweep) % 360f;
        shapes.clear();
        edges.clear();
    }

    /** A straight line from the current end to (x, y), shaded on its outer side. */
    public final void lineTo(float x, float y) {
        EdgePoint point = new EdgePoint();
        point.x = x;
        point.y = y;
        shapes.add(point);
        EdgeShadowPath shadow = new EdgeShadowPath(point, endX, endY);
        float angle = shadow.getRotationDegrees() + 270f;
        addConnectingShadow(angle);
        edges.add(shadow);
        currentShadowAngle = angle;
        endX = x;
        endY = y;
    }

    /**
     * Fills the turn from the current shadow direction to nextAngle with a corner shadow at the
     * current end; nothing when the direction is unchanged or the turn is more than a half turn.
     */
    public final void addConnectingShadow(float nextAngle) {
        if (currentShadowAngle == nextAngle) {
            return;
        }
        float sweep = ((nextAngle - currentShadowAngle) + 360f) % 360f;
        if (sweep > 180f) {
            return;
        }
        ArcShape arc = new ArcShape(endX, endY, endX, endY);
        arc.startAngle = currentShadowAngle;
        arc.sweepAngle = sweep;
        edges.add(new CornerShadowDrawer(arc));
        currentShadowAngle = nextAngle;
    }
}
