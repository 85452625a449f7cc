/*
 * Draws a shaded band along the straight edge from (offsetX, offsetY) to startPoint. draw measures
 * the edge's length and angle, builds a matrix that moves the origin to the offset point and turns
 * the x axis along the edge, then fills a rectangle that long and i high with a vertical
 * three-color gradient taken from the DrawPlan.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class EdgeShadowPath extends MatrixDrawable {
    public final float offsetX;
    public final float offsetY;
    public final EdgePoint startPoint;

    public EdgeShadowPath(EdgePoint edgePoint, float offsetX, float offsetY) {
        this.startPoint = edgePoint;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override // unnamed.MatrixDrawable
    public void draw(Matrix matrix, DrawPlan quad, int i, Canvas canvas) {
        EdgePoint edgePoint = this.startPoint;
        // Length of the edge: an offset of 0,0 and a point at 3,4 give 5.
        float length = (float) Math.hypot(edgePoint.y - this.offsetY, edgePoint.x - this.offsetX);
        RectF rectF = new RectF(0.0f, 0.0f, length, 0.0f);
        // The inherited matrix is reset from the caller's matrix on each draw, so no transform
        // carries over between calls.
        Matrix edgeMatrix = this.matrix;
        edgeMatrix.set(matrix);
        edgeMatrix.preTranslate(this.offsetX, this.offsetY);
        edgeMatrix.preRotate(getRotationDegrees());
        // Grow the edge into a band of the given size and shade it with a vertical gradient
        rectF.bottom += (float) i;
        rectF.offset(0.0f, -i);
        int[] colors = DrawPlan.gradientColors;
        colors[0] = quad.startColor;
        colors[1] = quad.middleColor;
        colors[2] = quad.endColor;
        Paint paint = (Paint) quad.paint;
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, colors, DrawPlan.gradientPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(edgeMatrix);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public float getRotationDegrees() {
        EdgePoint edgePoint = this.startPoint;
        // The angle is the arctangent of the edge's slope: a rise of 4 over a run of 4 gives 45
        // degrees.
        return (float) Math.toDegrees(Math.atan((edgePoint.y - this.offsetY) / (edgePoint.x - this.offsetX)));
    }
}
