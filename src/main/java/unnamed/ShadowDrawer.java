/*
 * Builds and fills shadow-like shapes, either rounded rectangles or ovals, for a rectangle held in
 * the rect fields. initShaders makes three gradient shaders from the colour scheme in unit
 * coordinates. buildShadowPaths prepares a matrix that scales that 0 to 1 range up to the shape's
 * height. Paths, matrices and bounds arrays are allocated once and reused by every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ShadowDrawer {
    public static final float[] OUTER_SHADOW_OFFSETS = {3.0f, 1.5f};
    public static final int[] OUTER_SHADOW_COLORS = {1207959552, 1509949440};
    public static final float[] INNER_SHADOW_OFFSETS = {2.0f, 1.0f};
    public static final int[] INNER_SHADOW_COLORS = {1291845632, 1509949440};
    public static final float GRADIENT_RADIUS;
    public static final float[] GRADIENT_STOPS;
    public static final String[] DIRECTIONS = {"up", "down", "left", "right"};

    static {
        // The radius equals the distance from the centre (0.5, 0.3) to a bottom corner of the unit
        // square, about 0.86, so the radial gradient reaches every corner.
        GRADIENT_RADIUS = (float)Math.hypot(0.5, 0.7);
        GRADIENT_STOPS = new float[]{0.0f, 0.62f, 1.0f};
    }
    public NavStyle shape;
    public float strokeWidth;
    public int fillColor;
    public int insetColor;
    public int shadowColor;
    public int highlightColor;
    public int rectLeft;
    public int rectTop;
    public int rectRight;
    public int rectBottom;
    public RadialGradient shadowShader;
    public LinearGradient outlineShader;
    public LinearGradient fillShader;
    /**
     * This paint is shared by every draw call, so each call sets
     * its own shader and colour.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final float[] rawBounds = new float[4];
    /**
     * Output of computeRoundRect, read as left, top, right, bottom; buildShadowPaths works on it
     * through an alias.
     */
    public final float[] resolvedBounds = new float[4];
    public final Path scratchPath = new Path();
    public final Path ambientPath = new Path();
    public final Path outlinePath = new Path();
    public final Path ringPath = new Path();
    public final Path fillPath = new Path();
    public final Path[] shadowPaths = {new Path(), new Path()};
    public final Path[] arrowPaths = {new Path(), new Path(), new Path(), new Path()};
    public final Path leftPath = new Path();
    public final Path rightPath = new Path();
    public final Path topPath = new Path();
    public final Path bottomPath = new Path();
    public final Path cornerPath = new Path();
    public final Path edgePath = new Path();
    public final Path highlightPath = new Path();
    public final Path maskPath = new Path();
    public final Path[] tailPaths = {new Path(), new Path()};
    public final Matrix matrix = new Matrix();
    public final Matrix tmpMatrix = new Matrix();
    public final Matrix shaderMatrix = new Matrix();
    /**
     * Shaders copy these colours when initShaders runs, so replacing the scheme takes effect only
     * after another initShaders call.
     */
    public ColorScheme2 colors = DefaultThemes.DEFAULT.scheme;

    public ShadowDrawer() {
        this.paint.setStyle(Paint.Style.FILL);
        this.initShaders();
    }

    /**
     * Fills path with a closed triangle whose first corner is (x, y) and whose other two corners
     * are offset from it by (dx1, dy1) and (dx2, dy2).
     */
    public static void buildArrow(Path path, float x, float y, float dx1, float dy1, float dx2, float dy2) {
        path.reset();
        path.moveTo(x, y);
        path.lineTo(dx1 + x, dy1 + y);
        path.lineTo(x + dx2, y + dy2);
        path.close();
    }

    public final void buildShadowPaths(Path path, Path path2, Path path3, Matrix matrix, boolean bl, float f, NavStyle navStyle) {
        WallpaperColorUtils.computeRoundRect(this.rectLeft, this.rectTop, this.rectRight, this.rectBottom, f, bl, this.resolvedBounds);
        float[] fArray = this.resolvedBounds;
        float left = fArray[0];
        // fArray is the same array as resolvedBounds, so the later recompute and shrinkBounds
        // calls change what the next addShape reads, while left and radius keep the first pass's
        // values. Example: a width of 48 gives a radius of about 14.
        float radius = Math.max(0.0f, (fArray[2] - left) * 0.29166666f);
        this.addShape(path, navStyle, this.resolvedBounds, 0.0f, radius);
        // The height is floored at 1 so the scale never collapses to zero, and the matrix maps a 0
        // to 1 vertical shader onto the shape's top and height.
        matrix.setScale(1.0f, Math.max(1.0f, fArray[3] - fArray[1]));
        matrix.postTranslate(0.0f, fArray[1]);
        // The corner radius grows by as much as the left edge moved out.
        WallpaperColorUtils.computeRoundRect(this.rectLeft, this.rectTop, this.rectRight, this.rectBottom, f, bl, this.resolvedBounds);
        WallpaperColorUtils.shrinkBounds(this.resolvedBounds, 2.0f * f);
        this.addShape(path2, navStyle, fArray, 0.0f, left - fArray[0] + radius);
        WallpaperColorUtils.computeRoundRect(this.rectLeft, this.rectTop, this.rectRight, this.rectBottom, f, bl, this.resolvedBounds);
        WallpaperColorUtils.shrinkBounds(this.resolvedBounds, 3.0f * f);
        this.addShape(path3, navStyle, fArray, 0.0f, left - fArray[0] + radius);
    }

    public final void subtractShadow(Path path, Path path2, float f) {
        Path path3 = this.scratchPath;
        path3.set(path2);
        path3.offset(0.0f, f);
        // For positive f, path becomes path2 minus a copy moved down by f, which leaves a band of
        // height f along the top; if the operation fails, path is emptied instead.
        if (path.op(path2, path3, Path.Op.DIFFERENCE)) return;
        path.reset();
    }

    public final void drawShadow(Canvas canvas, Path path, int n) {
        Paint paint = this.paint;
        // The shader is cleared because the shared paint may still hold one from a gradient draw,
        // and a shader would override the plain colour.
        paint.setShader(null);
        paint.setColor(n);
        canvas.drawPath(path, paint);
    }

    public final void initShaders() {
        ColorScheme2 colorScheme2 = this.colors;
        int[] nArray = new int[]{colorScheme2.radialOuter, colorScheme2.radialMiddle, colorScheme2.radialInner};
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // The stop array places radialOuter at the centre and radialInner at the edge. The outline
        // gradient runs from inner to middle and the fill gradient from middle to outer, both top
        // to bottom in unit space.
        this.shadowShader = new RadialGradient(0.5f, 0.3f, GRADIENT_RADIUS, nArray, GRADIENT_STOPS, tileMode);
        colorScheme2 = this.colors;
        int n = colorScheme2.radialInner;
        int n2 = colorScheme2.radialMiddle;
        this.outlineShader = new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, n, n2, tileMode);
        colorScheme2 = this.colors;
        n = colorScheme2.radialMiddle;
        n2 = colorScheme2.radialOuter;
        this.fillShader = new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, n, n2, tileMode);
    }

    public final void addShape(Path path, NavStyle navStyle, float[] fArray, float inset, float radius) {
        path.reset();
        // Inset moves every side outward; e.g. inset 2 on bounds 10, 10, 50, 50 gives 8, 8, 52,
        // 52. NavStyle.SQUARE gets a rounded rectangle and every other style gets an oval.
        float left = fArray[0] - inset;
        float top = fArray[1] - inset;
        float right = fArray[2] + inset;
        float bottom = fArray[3] + inset;
        RectF rectF = this.bounds;
        rectF.set(left, top, right, bottom);
        if (navStyle == NavStyle.SQUARE) {
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            return;
        }
        path.addOval(rectF, Path.Direction.CW);
    }
}
