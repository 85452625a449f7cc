/*
 * Paints a shadow strip along the edge from (startX, startY) to startPoint. It builds a rectangle
 * as long as the edge and i pixels thick. The rectangle is rotated and moved onto the edge through
 * the inherited matrix, then filled with a vertical three-color gradient taken from ShadowParams.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientEdgeDrawer extends ShadowRendererBase {
    public final Point2 startPoint;
    public final float startX;
    public final float startY;

    public GradientEdgeDrawer(Point2 startPoint, float startX, float startY) {
        this.startPoint = startPoint;
        this.startX = startX;
        this.startY = startY;
    }

    public final void draw(Matrix matrix, ShadowParams shadowParams, int i, Canvas canvas) {
        // Edge length, e.g. from (0,0) to (3,4) gives 5.
        float hypotenuse = (float) Math.hypot((double) (startPoint.y - startY), (double) (startPoint.x - startX));
        RectF edgeBounds = new RectF(0.0f, 0.0f, hypotenuse, 0.0f);
        Matrix transform = this.matrix;
        transform.set(matrix);
        // Pre-operations hit the shape first: it is rotated by the edge angle, then moved to the
        // start point, then mapped by the caller's matrix.
        transform.preTranslate(startX, startY);
        transform.preRotate(getAngle());
        shadowParams.getClass();
        // Grows the rect to i tall, then shifts it up by i, so it spans y from -i to 0; e.g. i = 8
        // gives top -8 and bottom 0.
        edgeBounds.bottom += i;
        edgeBounds.offset(0.0f, -i);
        // COLORS is a static array rewritten on each draw, so it holds the latest call's colors.
        int[] colors = ShadowParams.COLORS;
        colors[0] = shadowParams.startColor;
        colors[1] = shadowParams.middleColor;
        colors[2] = shadowParams.endColor;
        Paint shaderPaint = (Paint) shadowParams.paint;
        shaderPaint.setShader(new LinearGradient(edgeBounds.left, edgeBounds.top, edgeBounds.left, edgeBounds.bottom, colors, ShadowParams.POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(edgeBounds, shaderPaint);
        canvas.restore();
    }

    public final float getAngle() {
        // atan of the slope yields -90 to 90 degrees; e.g. (0,0) to (1,1) has slope 1 and angle
        // 45. A vertical edge divides by zero to infinity and gives 90 or -90.
        double angleRad = Math.atan((double) ((startPoint.y - startY) / (startPoint.x - startX)));
        return (float) Math.toDegrees(angleRad);
    }
}
