/*
 * Builds Path outlines inside a 100 by 100 box, chosen by the shapeType fixed at construction.
 * createPath switches on that type. Type 0 reads four CornerModel entries from the ShapeCorners
 * held by the adapter and hands their sizes and type strings to buildShapePath, which traces the
 * outline corner by corner from top-left round to bottom-left. Other types draw regular polygons,
 * fixed curve sequences, or path data parsed with PathParser, with type 6 reusing
 * createHexagonPath and type 1 preferring a system string resource.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

public class ShapePathProvider extends ShapeDrawableBase {

    /**
     * Selects the branch in createPath; values 0 through 13 have their own outline, anything else
     * falls to the default polygon.
     */
    public final int shapeType;

    /**
     * Defaults to type 0, the corner-driven outline, and passes 0 as the size to the base class.
     */
    public ShapePathProvider() {
        super(0.0f);
        this.shapeType = 0;
    }

    public ShapePathProvider(int shapeType) {
        super();
        this.shapeType = shapeType;
    }

    public ShapePathProvider(int shapeType, float size) {
        super(size);
        this.shapeType = shapeType;
    }

    /**
     * Traces one closed outline through the corners in the order top-left, top-right,
     * bottom-right, bottom-left, each adding segments from the current point according to its type
     * string "round", "squircle" or "cut", with sizes clamped to 0..1. A type matching none of
     * these, including null since TextUtils.equals is null-safe, adds nothing, so the next
     * corner's segment joins straight on; if the top-left adds nothing, the contour starts at
     * (0,0) because no moveTo was made.
     */
    public static Path buildShapePath(float topLeftSize, float topRightSize, float bottomRightSize, float bottomLeftSize, String topLeftType, String topRightType, String bottomRightType, String bottomLeftType) {
        PointF pointF;
        PointF pointF2;
        Path path = new Path();
        // The working box is fixed at 0..100 on both axes, and every corner coordinate below is
        // measured against it.
        RectF rectF = new RectF(0.0f, 0.0f, 100.0f, 100.0f);
        float clamp;
        if (TextUtils.equals(topLeftType, "round")) {
            // Round radius is the clamped size times half the side: size 0.5 gives radius 25, so
            // the contour starts at (0,25) and the arc sweeps from 180 to 270 degrees, ending at
            // (25,0).
            clamp = Math.max(0.0f, Math.min(topLeftSize, 1.0f)) * (Math.min(100.0f, 100.0f) / 2.0f);
            path.moveTo(rectF.left, rectF.top + clamp);
            path.arcTo(new RectF(rectF.left, rectF.top, (clamp * 2.0f) + rectF.left, (clamp * 2.0f) + rectF.top), 180.0f, 90.0f);
        } else if (TextUtils.equals(topLeftType, "squircle")) {
            // Squircle control offset is 50 * (0.6 * size + 0.1), ranging from 5 to 35; size 0.5
            // gives 20, so the curve runs from the left midpoint (0,50) to the top midpoint (50,0)
            // with controls (0,20) and (20,0).
            clamp = (Math.min(100.0f, 100.0f) * ((Math.max(0.0f, Math.min(topLeftSize, 1.0f)) * 0.6f) + 0.1f)) / 2.0f;
            path.moveTo(0.0f, 50.0f);
            path.cubicTo(0.0f, clamp, clamp, 0.0f, 50.0f, 0.0f);
        } else if (TextUtils.equals(topLeftType, "cut")) {
            // Cut draws a straight chamfer: size 0.5 gives a line from (0,25) to (25,0), and size
            // 0 collapses both points onto the origin.
            clamp = Math.max(0.0f, Math.min(topLeftSize, 1.0f));
            pointF = new PointF(0.0f, clamp * 50.0f);
            pointF2 = new PointF(clamp * 50.0f, 0.0f);
            path.moveTo(pointF.x, pointF.y);
            path.lineTo(pointF2.x, pointF2.y);
        }
        // Each later corner draws on from wherever the previous corner ended; a round top-right
        // adds a line to (100 - r, 0) and then an arc from 270 to 360 degrees ending at (100, r).
        if (TextUtils.equals(topRightType, "round")) {
            clamp = Math.max(0.0f, Math.min(topRightSize, 1.0f)) * (Math.min(100.0f, 100.0f) / 2.0f);
            path.lineTo(rectF.right - clamp, rectF.top);
            path.arcTo(new RectF(rectF.right - (clamp * 2.0f), rectF.top, rectF.right, (clamp * 2.0f) + rectF.top), 270.0f, 90.0f);
        } else if (TextUtils.equals(topRightType, "squircle")) {
            clamp = (Math.min(100.0f, 100.0f) * ((Math.max(0.0f, Math.min(topRightSize, 1.0f)) * 0.6f) + 0.1f)) / 2.0f;
            // cubicTo starts at the current point, which is the top midpoint after a squircle
            // top-left but (r, 0) after a round one.
            path.cubicTo(100.0f - clamp, 0.0f, 100.0f, clamp, 100.0f, 50.0f);
        } else if (TextUtils.equals(topRightType, "cut")) {
            clamp = Math.max(0.0f, Math.min(topRightSize, 1.0f));
            // Cut points are (50 + 50(1 - s), 0) and (100, 50 - 50(1 - s)): s = 0.5 gives (75,0)
            // then (100,25), mirroring the top-left chamfer.
            pointF2 = new PointF(((1.0f - clamp) * 50.0f) + 50.0f, 0.0f);
            pointF = new PointF(100.0f, 50.0f - ((1.0f - clamp) * 50.0f));
            path.lineTo(pointF2.x, pointF2.y);
            path.lineTo(pointF.x, pointF.y);
        }
        if (TextUtils.equals(bottomRightType, "round")) {
            clamp = Math.max(0.0f, Math.min(bottomRightSize, 1.0f)) * (Math.min(100.0f, 100.0f) / 2.0f);
            path.lineTo(rectF.right, rectF.bottom - clamp);
            // Round bottom-right: line to (100, 100 - r), then an arc from 0 to 90 degrees in the
            // lower-right oval, ending at (100 - r, 100).
            path.arcTo(new RectF(rectF.right - (clamp * 2.0f), rectF.bottom - (2.0f * clamp), rectF.right, rectF.bottom), 0.0f, 90.0f);
        } else if (TextUtils.equals(bottomRightType, "squircle")) {
            // Same squircle offset as the top corners, computed in two steps: size 1 gives 100 *
            // 0.7 / 2 = 35.
            clamp = Math.max(0.0f, Math.min(bottomRightSize, 1.0f)) * 0.6f;
            clamp = (Math.min(100.0f, 100.0f) * (0.1f + clamp)) / 2.0f;
            path.cubicTo(100.0f, 100.0f - clamp, 100.0f - clamp, 100.0f, 50.0f, 100.0f);
        } else if (TextUtils.equals(bottomRightType, "cut")) {
            // Both cut points take their varying coordinate from ColorMath.interpolate of the
            // clamped size, one as the y on the right edge and one as the x on the bottom edge.
            pointF = new PointF(100.0f, ColorMath.interpolate(1.0f, Math.max(0.0f, Math.min(bottomRightSize, 1.0f)), 50.0f, 50.0f));
            pointF2 = new PointF(ColorMath.interpolate(1.0f, Math.max(0.0f, Math.min(bottomRightSize, 1.0f)), 50.0f, 50.0f), 100.0f);
            path.lineTo(pointF.x, pointF.y);
            path.lineTo(pointF2.x, pointF2.y);
        }
        if (TextUtils.equals(bottomLeftType, "round")) {
            clamp = Math.max(0.0f, Math.min(bottomLeftSize, 1.0f)) * (Math.min(100.0f, 100.0f) / 2.0f);
            // Round bottom-left: line to (r, 100), then an arc from 90 to 180 degrees ending at
            // (0, 100 - r).
            path.lineTo(rectF.left + clamp, rectF.bottom);
            path.arcTo(new RectF(rectF.left, rectF.bottom - (clamp * 2.0f), (clamp * 2.0f) + rectF.left, rectF.bottom), 90.0f, 90.0f);
        } else if (TextUtils.equals(bottomLeftType, "squircle")) {
            clamp = Math.max(0.0f, Math.min(bottomLeftSize, 1.0f)) * 0.6f;
            clamp = (Math.min(100.0f, 100.0f) * (0.1f + clamp)) / 2.0f;
            // Ends on the left midpoint (0,50), the same point a squircle top-left starts from.
            path.cubicTo(clamp, 100.0f, 0.0f, 100.0f - clamp, 0.0f, 50.0f);
        } else if (TextUtils.equals(bottomLeftType, "cut")) {
            clamp = Math.max(0.0f, Math.min(bottomLeftSize, 1.0f));
            // Cut bottom-left first reaches (50s, 100) on the bottom edge, then a left-edge y
            // taken from ColorMath.interpolate.
            pointF2 = new PointF(clamp * 50.0f, 100.0f);
            pointF = new PointF(0.0f, ColorMath.interpolate(1.0f, clamp, 50.0f, 50.0f));
            path.lineTo(pointF2.x, pointF2.y);
            path.lineTo(pointF.x, pointF.y);
        }
        // Closing adds the last segment back to the contour's first point, whatever the top-left
        // type was.
        path.close();
        return path;
    }

    // Regular hexagon inscribed in the 100x100 box, optionally rotated by 30 degrees.
    public static Path createHexagonPath(boolean rotated) {
        Path path = new Path();
        // Radius is half the side, 50, around the centre (50,50).
        float min = Math.min(100.0f, 100.0f) / 2.0f;
        // Starting angle is 0 or 30 degrees; with 0 the first vertex is (100,50), with 30 it is
        // about (93.3,25).
        double radians = rotated ? Math.toRadians(30.0d) : 0.0d;
        double toRadians = Math.toRadians(60.0d);
        for (int i = 0; i < 6; i++) {
            double d = radians + (((double) i) * toRadians);
            float cos = (float) ((Math.cos(d) * ((double) min)) + 50.0d);
            // y is 50 minus the sine term, so increasing angles move counter-clockwise on screen,
            // where y grows downward.
            float sin = (float) (50.0d - (Math.sin(d) * ((double) min)));
            if (i == 0) {
                path.moveTo(cos, sin);
            } else {
                path.lineTo(cos, sin);
            }
        }
        path.close();
        return path;
    }

    @Override
    public Path createPath(CallbackAdapter adapter) {
        // Every branch builds or parses a new Path in the 0..100 box; any shapeType without its
        // own case falls to the default outline.
        switch (this.shapeType) {
            case 0:
                // Corners are created lazily and cached on the corner holder.
                ShapeCorners shapeCorners = (ShapeCorners) adapter.delegate;
                if (shapeCorners.topLeft == null) {
                    // Caching means later calls reuse the same CornerModel objects rather than
                    // creating new ones.
                    shapeCorners.topLeft = shapeCorners.getTopLeft();
                }
                CornerModel topLeftSpec = shapeCorners.topLeft;
                if (shapeCorners.topRight == null) {
                    shapeCorners.topRight = shapeCorners.getTopRight();
                }
                CornerModel topRightSpec = shapeCorners.topRight;
                if (shapeCorners.bottomRight == null) {
                    shapeCorners.bottomRight = shapeCorners.getBottomRight();
                }
                CornerModel bottomRightSpec = shapeCorners.bottomRight;
                if (shapeCorners.bottomLeft == null) {
                    shapeCorners.bottomLeft = shapeCorners.getBottomLeft();
                }
                CornerModel bottomLeftSpec = shapeCorners.bottomLeft;
                // Only the size and type of each corner reach buildShapePath, passed in the order
                // top-left, top-right, bottom-right, bottom-left.
                float topLeftSize = topLeftSpec.size;
                float topRightSize = topRightSpec.size;
                float bottomRightSize = bottomRightSpec.size;
                float bottomLeftSize = bottomLeftSpec.size;
                String topLeftType = topLeftSpec.type;
                String topRightType = topRightSpec.type;
                String bottomRightType = bottomRightSpec.type;
                Path buildShapePath = buildShapePath(topLeftSize, topRightSize, bottomRightSize, bottomLeftSize, topLeftType, topRightType, bottomRightType, bottomLeftSpec.type);
                return buildShapePath;
            case 1:
                // System icon mask when the platform defines one, otherwise a rounded square.
                float fraction;
                Path parsePath;
                Resources system = Resources.getSystem();
                // getIdentifier returns 0 when the system defines no such string, which selects
                // the rounded-square fallback.
                int identifier = Resources.getSystem().getIdentifier("config_icon_mask", "string", "android");
                if (identifier == 0) {
                    parsePath = new Path();
                    // The clamp leaves 0.24 unchanged, so each corner radius is 0.24 * 50 = 12
                    // over the full box.
                    fraction = Math.max(0.0f, Math.min(0.24f, 1.0f)) * (Math.min(100.0f, 100.0f) / 2.0f);
                    RectF rectF = new RectF(0.0f, 0.0f, 100.0f, 100.0f);
                    parsePath.addRoundRect(rectF, fraction, fraction, Path.Direction.CW);
                } else {
                    // Otherwise the system resource string is parsed as path data with PathParser.
                    parsePath = androidx.core.graphics.PathParser.createPathFromPathData(system.getString(identifier));
                }
                return parsePath;
            case 2:
                // Types 2, 3 and 4 are fixed outlines parsed from constant path data strings with
                // PathParser.
                return androidx.core.graphics.PathParser.createPathFromPathData(
                        "M75.53,22.07C89.05,22.07 100,33.03 100,46.55C100,54.82 95.87,62.36 89.2,66.85C90.3,69.66 90.88,72.65 90.88,75.72C90.88,89.23 79.92,100.19 66.4,100.19C60.24,100.19 54.45,97.89 50,93.86C45.56,97.89 39.77,100.19 33.61,100.19C20.09,100.19 9.13,89.23 9.13,75.72C9.13,72.65 9.71,69.66 10.81,66.85C4.14,62.36 0,54.82 0,46.55C0,33.03 10.96,22.07 24.48,22.07C24.86,22.07 25.25,22.08 25.64,22.11C26.83,9.7 37.29,0 50,0C62.72,0 73.17,9.7 74.37,22.11C74.75,22.08 75.14,22.07 75.53,22.07L75.53,22.07Z"
                );
            case 3:
                return androidx.core.graphics.PathParser.createPathFromPathData(
                        "M90.15,50C96.14,44.76 100,37.15 100,28.57C100,20.99 96.99,13.73 91.63,8.37C86.27,3.01 79.01,0 71.43,0C62.85,0 55.24,3.86 50,9.85C44.76,3.86 37.15,0 28.57,0C20.99,0 13.73,3.01 8.37,8.37C3.01,13.73 0,20.99 0,28.57C0,37.15 3.86,44.76 9.85,50C3.86,55.24 0,62.85 0,71.43C0,87.21 12.79,100 28.57,100C37.15,100 44.76,96.14 50,90.15C55.24,96.14 62.85,100 71.43,100C87.21,100 100,87.21 100,71.43C100,62.85 96.14,55.24 90.15,50Z");
            case 4:
                return androidx.core.graphics.PathParser.createPathFromPathData(
                        "M91.58,29.68C87.81,25.91 83.11,23.27 77.97,22.04C76.74,16.9 74.1,12.2 70.33,8.43C64.9,3 57.68,0 50,0C42.31,0.01 35.09,3 29.67,8.43C25.9,12.19 23.27,16.89 22.04,22.04C16.89,23.27 12.19,25.91 8.43,29.67C3,35.09 0,42.32 0,50.01C0,57.69 2.98,64.9 8.39,70.3C12.17,74.08 16.88,76.73 22.04,77.97C23.27,83.11 25.9,87.82 29.68,91.59C35.1,97.02 42.32,100.01 50,100C57.68,100 64.92,96.99 70.4,91.5C74.13,87.78 76.74,83.1 77.96,77.96C83.11,76.73 87.81,74.1 91.57,70.34C97,64.91 100,57.69 100,50C99.99,42.32 97.01,35.1 91.58,29.68Z");
            case 5:
                // Regular heptagon with its first vertex at the top.
                float f5 = Math.max(0.0f, Math.min(1.0f, 1.0f));
                float f6 = Math.min(100.0f, 100.0f) / 2.0f;
                // f5 clamps to 1, so the inset is 0 and the radius f6 - inset is the full 50.
                float inset = (1.0f - f5) * f6;
                Path path = new Path();
                for (int i = 0; i < 7; i++) {
                    // Step is 360 / 7, about 51.43 degrees, starting at -90; with y = 50 + sin,
                    // the first vertex is (50,0).
                    double d = Math.toRadians((((double) i) * 51.42857142857143d) + -90.0d);
                    double radius = f6 - inset;
                    float cos = (float) ((Math.cos(d) * radius) + 50.0d);
                    float sin = (float) ((Math.sin(d) * radius) + 50.0d);
                    if (i == 0) {
                        path.moveTo(cos, sin);
                    } else {
                        path.lineTo(cos, sin);
                    }
                }
                path.close();
                return path;
            case 6:
                return createHexagonPath(false);
            case 7:
                // max is 50 * (1 - 0.5) = 25, so each square corner is cut 25 units in, giving
                // eight vertices (25,0), (75,0), (100,25) and so on.
                float max = 50.0f * (1.0f - Math.max(0.0f, Math.min(0.5f, 1.0f)));
                Path path2 = new Path();
                path2.moveTo(max, 0.0f);
                path2.lineTo(100.0f - max, 0.0f);
                path2.lineTo(100.0f, max);
                path2.lineTo(100.0f, 100.0f - max);
                path2.lineTo(100.0f - max, 100.0f);
                path2.lineTo(max, 100.0f);
                path2.lineTo(0.0f, 100.0f - max);
                path2.lineTo(0.0f, max);
                path2.close();
                return path2;
            case 8:
                Path path3 = new Path();
                float min = Math.min(100.0f, 100.0f) / 2.0f;
                // Eight vertices 45 degrees apart on a radius-50 circle, starting at (100,50);
                // each angle is rounded to float before the trig calls.
                for (int i2 = 0; i2 < 8; i2++) {
                    double toRadians = (double) ((float) (i2 * 0.7853981633974483d));
                    float cos2 = (float) ((Math.cos(toRadians) * ((double) min)) + 50.0d);
                    float sin2 = (float) ((Math.sin(toRadians) * ((double) min)) + 50.0d);
                    if (i2 == 0) {
                        path3.moveTo(cos2, sin2);
                    } else {
                        path3.lineTo(cos2, sin2);
                    }
                }
                path3.close();
                return path3;
            case 9:
                // Type 9 is a closed run of fixed cubic curves that starts and ends at (35.97,
                // 0.57).
                Path path4 = new Path();
                path4.moveTo(35.97f, 0.57f);
                path4.cubicTo(23.63f, 0.57f, 15.07f, 4.82f, 9.52f, 12.62f);
                path4.cubicTo(3.42f, 21.18f, 0.93f, 33.97f, 0.93f, 49.97f);
                path4.cubicTo(0.93f, 65.68f, 4.93f, 78.94f, 12.36f, 87.8f);
                path4.cubicTo(19.4f, 96.19f, 29.53f, 100.6f, 42.25f, 99.37f);
                path4.cubicTo(56.25f, 98.01f, 71.75f, 91.4f, 83.17f, 81.48f);
                path4.cubicTo(93.09f, 72.85f, 99.93f, 61.71f, 99.93f, 49.33f);
                path4.cubicTo(99.93f, 37.01f, 91.75f, 25.65f, 80.44f, 17.0f);
                path4.cubicTo(67.31f, 6.97f, 49.93f, 0.57f, 35.97f, 0.57f);
                path4.close();
                return path4;
            case 10:
                Path path5 = new Path();
                float min2 = Math.min(100.0f, 100.0f) / 2.0f;
                // Five vertices 72 degrees apart starting at 90 degrees.
                double radians2 = Math.toRadians(90.0d);
                double toRadians2 = Math.toRadians(72.0d);
                for (int i3 = 0; i3 < 5; i3++) {
                    double d2 = radians2 + (((double) i3) * toRadians2);
                    float cos3 = (float) ((Math.cos(d2) * ((double) min2)) + 50.0d);
                    // With y = 50 - sin, the first vertex is the top point (50,0).
                    float sin3 = (float) (50.0d - (Math.sin(d2) * ((double) min2)));
                    if (i3 == 0) {
                        path5.moveTo(cos3, sin3);
                    } else {
                        path5.lineTo(cos3, sin3);
                    }
                }
                path5.close();
                return path5;
            case 11:
                float min3;
                float min4;
                float min5;
                // Unlike types 0 and 12, this reads each corner through its getter on every call
                // and never caches it on the holder.
                ShapeCorners shapeCorners2 = (ShapeCorners) adapter.delegate;
                float startRadius = shapeCorners2.getTopLeft().size;
                float topRightRadius = shapeCorners2.getTopRight().size;
                float bottomRightRadius = shapeCorners2.getBottomRight().size;
                float bottomLeftRadius = shapeCorners2.getBottomLeft().size;
                float min7;
                // Each corner inset is 50 * size capped only from above: size 0.2 gives 10, size 2
                // gives 50.
                min7 = Math.min(50.0f * startRadius, 50.0f);
                min3 = Math.min(50.0f * topRightRadius, 50.0f);
                min4 = Math.min(50.0f * bottomRightRadius, 50.0f);
                min5 = Math.min(50.0f * bottomLeftRadius, 50.0f);
                Path path6 = new Path();
                path6.moveTo(min7, 0.0f);
                path6.lineTo(100.0f - min3, 0.0f);
                // Each corner is a quadratic whose control point is the box corner itself: with a
                // top-right inset of 10, the top edge runs to (90,0) and curves to (100,10).
                path6.quadTo(100.0f, 0.0f, 100.0f, min3);
                path6.lineTo(100.0f, 100.0f - min4);
                path6.quadTo(100.0f, 100.0f, 100.0f - min4, 100.0f);
                path6.lineTo(min5, 100.0f);
                path6.quadTo(0.0f, 100.0f, 0.0f, 100.0f - min5);
                // The last quadratic returns to the start point (min7, 0), so close() adds no
                // visible segment.
                path6.lineTo(0.0f, min7);
                path6.quadTo(0.0f, 0.0f, min7, 0.0f);
                path6.close();
                return path6;
            case 12:
                // Type 12 uses only the bottom-left size for all four corners, caching that corner
                // the same way as type 0.
                ShapeCorners shapeCorners3 = (ShapeCorners) adapter.delegate;
                if (shapeCorners3.bottomLeft == null) {
                    shapeCorners3.bottomLeft = shapeCorners3.getBottomLeft();
                }
                float cornerSize = shapeCorners3.bottomLeft.size;
                float clamp = MathUtils.clamp(cornerSize, 0.0f, 1.0f);
                // Same squircle offset as buildShapePath: size 0.5 gives 20, and the four curves
                // pass through the four edge midpoints.
                clamp = (Math.min(100.0f, 100.0f) * ((clamp * 0.6f) + 0.1f)) / 2.0f;
                Path path8 = new Path();
                path8.moveTo(0.0f, 50.0f);
                path8.cubicTo(0.0f, clamp, clamp, 0.0f, 50.0f, 0.0f);
                path8.cubicTo(100.0f - clamp, 0.0f, 100.0f, clamp, 100.0f, 50.0f);
                path8.cubicTo(100.0f, 100.0f - clamp, 100.0f - clamp, 100.0f, 50.0f, 100.0f);
                path8.cubicTo(clamp, 100.0f, 0.0f, 100.0f - clamp, 0.0f, 50.0f);
                path8.close();
                return path8;
            case 13:
                // Type 13 is a fixed outline of lines and cubic curves that begins and ends at
                // (95.292, 36.49).
                Path path7 = new Path();
                path7.moveTo(95.292f, 36.49f);
                path7.cubicTo(94.471f, 34.062f, 92.363f, 32.284f, 89.826f, 31.898f);
                path7.lineTo(65.147f, 28.135f);
                path7.lineTo(54.42f, 5.298f);
                path7.cubicTo(53.291f, 2.9f, 50.875f, 1.365f, 48.219f, 1.365f);
                path7.cubicTo(45.563f, 1.365f, 43.147f, 2.9f, 42.018f, 5.298f);
                path7.lineTo(31.291f, 28.135f);
                path7.lineTo(6.609f, 31.898f);
                path7.cubicTo(4.075f, 32.284f, 1.967f, 34.062f, 1.152f, 36.49f);
                path7.cubicTo(0.337f, 38.924f, 0.953f, 41.605f, 2.744f, 43.435f);
                path7.lineTo(20.827f, 61.95f);
                path7.lineTo(16.633f, 87.635f);
                path7.cubicTo(16.206f, 90.221f, 17.3f, 92.817f, 19.443f, 94.331f);
                path7.cubicTo(20.62f, 95.161f, 22.004f, 95.583f, 23.388f, 95.583f);
                path7.cubicTo(24.526f, 95.583f, 25.667f, 95.297f, 26.702f, 94.729f);
                path7.lineTo(48.219f, 82.851f);
                path7.lineTo(69.738f, 94.729f);
                path7.cubicTo(70.772f, 95.297f, 71.915f, 95.583f, 73.049f, 95.583f);
                path7.cubicTo(74.433f, 95.583f, 75.817f, 95.161f, 76.994f, 94.331f);
                path7.cubicTo(79.137f, 92.817f, 80.224f, 90.221f, 79.801f, 87.635f);
                path7.lineTo(75.607f, 61.95f);
                path7.lineTo(93.7f, 43.435f);
                path7.cubicTo(95.487f, 41.605f, 96.102f, 38.924f, 95.292f, 36.49f);
                path7.close();
                return path7;
            default:
                // Any other type draws a fixed polygon of straight segments whose last point
                // repeats its first, (85.121, 77.772); one vertex has y = -0.586, just above the
                // box.
                Path path9 = new Path();
                path9.moveTo(85.121f, 77.772f);
                path9.lineTo(73.868f, 76.361f);
                path9.lineTo(73.964f, 87.763f);
                path9.lineTo(63.696f, 82.924f);
                path9.lineTo(60.283f, 93.798f);
                path9.lineTo(52.004f, 86.006f);
                path9.lineTo(45.416f, 95.287f);
                path9.lineTo(39.937f, 85.303f);
                path9.lineTo(30.82f, 92.083f);
                path9.lineTo(28.677f, 80.886f);
                path9.lineTo(17.922f, 84.501f);
                path9.lineTo(19.325f, 73.186f);
                path9.lineTo(7.986f, 73.282f);
                path9.lineTo(12.798f, 62.957f);
                path9.lineTo(1.984f, 59.525f);
                path9.lineTo(9.733f, 51.2f);
                path9.lineTo(0.503f, 44.576f);
                path9.lineTo(10.431f, 39.067f);
                path9.lineTo(3.688f, 29.899f);
                path9.lineTo(14.824f, 27.744f);
                path9.lineTo(11.229f, 16.929f);
                path9.lineTo(22.482f, 18.34f);
                path9.lineTo(22.386f, 6.938f);
                path9.lineTo(32.654f, 11.777f);
                path9.lineTo(36.067f, 0.903f);
                path9.lineTo(44.346f, 8.695f);
                path9.lineTo(50.934f, -0.586f);
                path9.lineTo(56.413f, 9.398f);
                path9.lineTo(65.53f, 2.618f);
                path9.lineTo(67.673f, 13.815f);
                path9.lineTo(78.428f, 10.2f);
                path9.lineTo(77.025f, 21.515f);
                path9.lineTo(88.364f, 21.419f);
                path9.lineTo(83.552f, 31.744f);
                path9.lineTo(94.366f, 35.176f);
                path9.lineTo(86.617f, 43.501f);
                path9.lineTo(95.847f, 50.125f);
                path9.lineTo(85.919f, 55.634f);
                path9.lineTo(92.662f, 64.802f);
                path9.lineTo(81.526f, 66.957f);
                path9.lineTo(85.121f, 77.772f);
                path9.close();
                return path9;
        }
    }
}
